/*
 * Maps PartBean objects to the sixteen-column PART_BEAN table through greenDAO's AbstractDao,
 * mixing Long, Integer, String and Double fields. The Properties list and createTable fix one
 * ordinal per field; bindValues writes field n to statement index n + 1, and the readEntity
 * methods read it from cursor column offset + n with the getter that fits its Java type. After an
 * insert, updateKeyAfterInsert stores the new row id as part_id. The DaoSession passed to the
 * two-argument constructor is kept and handed to each bean the base class attaches.
 */
package me.dorbevo.talk.android.phone.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import me.dorbevo.talk.android.phone.db.bean.PartBean;

/** 
 * DAO for table "PART_BEAN".
*/
public class PartBeanDao extends AbstractDao<PartBean, Long> {

    public static final String TABLENAME = "PART_BEAN";

    /**
     * Properties of entity PartBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * part_id is the key and lives in PART_ID; lesson_id is an ordinary column, and the table
         * definition puts no foreign-key constraint on it.
         */
        public final static Property Part_id = new Property(0, Long.class, "part_id", true, "PART_ID");
        public final static Property Lesson_id = new Property(1, Long.class, "lesson_id", false, "LESSON_ID");
        public final static Property Part_name = new Property(2, String.class, "part_name", false, "PART_NAME");
        public final static Property Video_path = new Property(3, String.class, "video_path", false, "VIDEO_PATH");
        /**
         * Integer-typed properties map to INTEGER columns; they are bound with bindLong, which
         * widens the int, and read back with getInt.
         */
        public final static Property Click_number = new Property(4, Integer.class, "click_number", false, "CLICK_NUMBER");
        public final static Property Score_proportion = new Property(5, Integer.class, "score_proportion", false, "SCORE_PROPORTION");
        public final static Property Practice_quizs_id = new Property(6, Integer.class, "practice_quizs_id", false, "PRACTICE_QUIZS_ID");
        public final static Property Paly_times = new Property(7, Integer.class, "paly_times", false, "PALY_TIMES");
        public final static Property Mp4_star = new Property(8, String.class, "mp4_star", false, "MP4_STAR");
        public final static Property Type_code = new Property(9, String.class, "type_code", false, "TYPE_CODE");
        public final static Property Description = new Property(10, String.class, "description", false, "DESCRIPTION");
        public final static Property Homework_type = new Property(11, String.class, "homework_type", false, "HOMEWORK_TYPE");
        public final static Property Score = new Property(12, String.class, "score", false, "SCORE");
        public final static Property Quiz_type = new Property(13, String.class, "quiz_type", false, "QUIZ_TYPE");
        public final static Property Sort = new Property(14, Integer.class, "sort", false, "SORT");
        /**
         * The only floating-point field; its DOUBLE column gets REAL affinity in SQLite.
         */
        public final static Property Fractions_proportion = new Property(15, Double.class, "fractions_proportion", false, "FRACTIONS_PROPORTION");
    }

    /**
     * Null unless the two-argument constructor ran; attachEntity passes it to each attached bean.
     */
    private DaoSession daoSession;


    public PartBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PartBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PART_ID as INTEGER PRIMARY KEY aliases the rowid. The column order here must match the
        // Property ordinals, because the cursor reads locate columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"PART_BEAN\" (" + //
                "\"PART_ID\" INTEGER PRIMARY KEY ," + // 0: part_id
                "\"LESSON_ID\" INTEGER," + // 1: lesson_id
                "\"PART_NAME\" TEXT," + // 2: part_name
                "\"VIDEO_PATH\" TEXT," + // 3: video_path
                "\"CLICK_NUMBER\" INTEGER," + // 4: click_number
                "\"SCORE_PROPORTION\" INTEGER," + // 5: score_proportion
                "\"PRACTICE_QUIZS_ID\" INTEGER," + // 6: practice_quizs_id
                "\"PALY_TIMES\" INTEGER," + // 7: paly_times
                "\"MP4_STAR\" TEXT," + // 8: mp4_star
                "\"TYPE_CODE\" TEXT," + // 9: type_code
                "\"DESCRIPTION\" TEXT," + // 10: description
                "\"HOMEWORK_TYPE\" TEXT," + // 11: homework_type
                "\"SCORE\" TEXT," + // 12: score
                "\"QUIZ_TYPE\" TEXT," + // 13: quiz_type
                "\"SORT\" INTEGER," + // 14: sort
                "\"FRACTIONS_PROPORTION\" DOUBLE);"); // 15: fractions_proportion
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PartBean entity) {
        // Clearing first means any null field below is stored as NULL instead of the previous
        // entity's value at that index.
        stmt.clearBindings();
 
        Long part_id = entity.getPart_id();
        if (part_id != null) {
            stmt.bindLong(1, part_id);
        }
 
        Long lesson_id = entity.getLesson_id();
        if (lesson_id != null) {
            stmt.bindLong(2, lesson_id);
        }
 
        String part_name = entity.getPart_name();
        if (part_name != null) {
            stmt.bindString(3, part_name);
        }
 
        String video_path = entity.getVideo_path();
        if (video_path != null) {
            stmt.bindString(4, video_path);
        }
 
        // Integer fields are widened to long for binding, e.g. a click_number of 5 binds as 5L at
        // index 5.
        Integer click_number = entity.getClick_number();
        if (click_number != null) {
            stmt.bindLong(5, click_number);
        }
 
        Integer score_proportion = entity.getScore_proportion();
        if (score_proportion != null) {
            stmt.bindLong(6, score_proportion);
        }
 
        Integer practice_quizs_id = entity.getPractice_quizs_id();
        if (practice_quizs_id != null) {
            stmt.bindLong(7, practice_quizs_id);
        }
 
        Integer paly_times = entity.getPaly_times();
        if (paly_times != null) {
            stmt.bindLong(8, paly_times);
        }
 
        String mp4_star = entity.getMp4_star();
        if (mp4_star != null) {
            stmt.bindString(9, mp4_star);
        }
 
        String type_code = entity.getType_code();
        if (type_code != null) {
            stmt.bindString(10, type_code);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(11, description);
        }
 
        String homework_type = entity.getHomework_type();
        if (homework_type != null) {
            stmt.bindString(12, homework_type);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(13, score);
        }
 
        String quiz_type = entity.getQuiz_type();
        if (quiz_type != null) {
            stmt.bindString(14, quiz_type);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(15, sort);
        }
 
        // The only value bound as a double, at index 16, the last of the sixteen placeholders.
        Double fractions_proportion = entity.getFractions_proportion();
        if (fractions_proportion != null) {
            stmt.bindDouble(16, fractions_proportion);
        }
    }

    @Override
    protected void attachEntity(PartBean entity) {
        // Base attachment runs first; the bean then gets the stored session, which is null if the
        // one-argument constructor built this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // PART_ID is the first of this entity's columns, so the key is read at offset + 0, with
        // NULL kept as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PartBean readEntity(Cursor cursor, int offset) {
        // Each column is read with the getter for its field type, so changing a field's type means
        // changing the Property, the CREATE TABLE type, the bind call and both read calls
        // together. With offset 0, part_name comes from column 2 and fractions_proportion from
        // column 15.
        PartBean entity = new PartBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // part_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lesson_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // part_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // video_path
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // click_number
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // score_proportion
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // practice_quizs_id
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // paly_times
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mp4_star
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type_code
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // description
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // homework_type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // score
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // quiz_type
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // sort
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15) // fractions_proportion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartBean entity, int offset) {
        // Overwrites all sixteen fields of the given bean from the cursor, setting a field to null
        // whenever its column is NULL.
        entity.setPart_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLesson_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPart_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideo_path(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClick_number(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setScore_proportion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPractice_quizs_id(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPaly_times(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMp4_star(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHomework_type(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setScore(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQuiz_type(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSort(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setFractions_proportion(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PartBean entity, long rowId) {
        // The inserted row's id becomes part_id, so a bean inserted with a null part_id afterwards
        // holds the key SQLite chose.
        entity.setPart_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PartBean entity) {
        if(entity != null) {
            // Returns null for a null entity, and for a bean whose part_id has not been set.
            return entity.getPart_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class write keys back and refresh beans in place through their
        // setters.
        return true;
    }
    
}
