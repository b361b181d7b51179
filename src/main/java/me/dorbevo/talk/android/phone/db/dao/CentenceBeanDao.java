/*
 * Maps CentenceBean objects to rows of the CENTENCE_BEAN table for the greenDAO base class, which
 * drives inserts, loads and updates through the hooks defined here. createTable and dropTable
 * build and remove the eighteen-column table. bindValues writes an entity's fields into a prepared
 * statement, while readKey and the two readEntity methods read a cursor row back. One column
 * layout is shared by the Properties ordinals, the CREATE TABLE column order, the bind indexes
 * (ordinal plus one) and the cursor offsets, so all four must change together. Each entity the
 * base class attaches also receives this DAO's session so it can resolve relations.
 */
package me.dorbevo.talk.android.phone.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import me.dorbevo.talk.android.phone.db.bean.CentenceBean;

/** 
 * DAO for table "CENTENCE_BEAN".
*/
public class CentenceBeanDao extends AbstractDao<CentenceBean, Long> {

    /**
     * Table name as used in the SQL below; query code can reference this constant instead of
     * repeating the string.
     */
    public static final String TABLENAME = "CENTENCE_BEAN";

    /**
     * Properties of entity CentenceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the key property; each ordinal equals the column's position
         * in createTable and its offset in readEntity.
         */
        public final static Property Centence_id = new Property(0, Long.class, "centence_id", true, "CENTENCE_ID");
        public final static Property Part_id = new Property(1, Long.class, "part_id", false, "PART_ID");
        public final static Property English = new Property(2, String.class, "english", false, "ENGLISH");
        public final static Property Url_exemple = new Property(3, String.class, "url_exemple", false, "URL_EXEMPLE");
        public final static Property Mp3_url = new Property(4, String.class, "mp3_url", false, "MP3_URL");
        public final static Property Url_current = new Property(5, String.class, "url_current", false, "URL_CURRENT");
        public final static Property Seconds = new Property(6, Integer.class, "seconds", false, "SECONDS");
        public final static Property Video_start = new Property(7, String.class, "video_start", false, "VIDEO_START");
        public final static Property Video_end = new Property(8, String.class, "video_end", false, "VIDEO_END");
        public final static Property Done = new Property(9, Boolean.class, "done", false, "DONE");
        public final static Property Img_path = new Property(10, String.class, "img_path", false, "IMG_PATH");
        public final static Property Role = new Property(11, String.class, "role", false, "ROLE");
        public final static Property Answer = new Property(12, String.class, "answer", false, "ANSWER");
        public final static Property Stu_answer = new Property(13, String.class, "stu_answer", false, "STU_ANSWER");
        public final static Property Stu_score = new Property(14, Double.class, "stu_score", false, "STU_SCORE");
        public final static Property Answer_time = new Property(15, String.class, "answer_time", false, "ANSWER_TIME");
        /**
         * The Java property name and the column name differ here; SQL and queries built from this
         * Property use the column name MOCKTIME.
         */
        public final static Property MokeTime = new Property(16, Integer.class, "mokeTime", false, "MOCKTIME");
        public final static Property Keyword = new Property(17, String.class, "keyword", false, "KEYWORD");
    }

    /**
     * Kept only to hand to entities in attachEntity; it stays null when the single-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so entities attached through it receive a null session.
     */
    public CentenceBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CentenceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table succeeds instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CENTENCE_ID is declared INTEGER PRIMARY KEY, which in SQLite aliases the rowid, so a row
        // inserted with a null key gets a key assigned; DONE has no boolean type and is stored as
        // an INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"CENTENCE_BEAN\" (" + //
                "\"CENTENCE_ID\" INTEGER PRIMARY KEY ," + // 0: centence_id
                "\"PART_ID\" INTEGER," + // 1: part_id
                "\"ENGLISH\" TEXT," + // 2: english
                "\"URL_EXEMPLE\" TEXT," + // 3: url_exemple
                "\"MP3_URL\" TEXT," + // 4: mp3_url
                "\"URL_CURRENT\" TEXT," + // 5: url_current
                "\"SECONDS\" INTEGER," + // 6: seconds
                "\"VIDEO_START\" TEXT," + // 7: video_start
                "\"VIDEO_END\" TEXT," + // 8: video_end
                "\"DONE\" INTEGER," + // 9: done
                "\"IMG_PATH\" TEXT," + // 10: img_path
                "\"ROLE\" TEXT," + // 11: role
                "\"ANSWER\" TEXT," + // 12: answer
                "\"STU_ANSWER\" TEXT," + // 13: stu_answer
                "\"STU_SCORE\" DOUBLE," + // 14: stu_score
                "\"ANSWER_TIME\" TEXT," + // 15: answer_time
                "\"MOCKTIME\" INTEGER," + // 16: mokeTime
                "\"KEYWORD\" TEXT);"); // 17: keyword
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CENTENCE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CentenceBean entity) {
        // Null fields are skipped below rather than bound, so clearing first is what leaves them
        // NULL; without it a reused statement would keep a previous entity's value at those
        // indexes.
        stmt.clearBindings();
 
        Long centence_id = entity.getCentence_id();
        if (centence_id != null) {
            // Bind indexes start at 1 while property ordinals start at 0, so each column binds at
            // its ordinal plus one; for example keyword, ordinal 17, binds at 18.
            stmt.bindLong(1, centence_id);
        }
 
        Long part_id = entity.getPart_id();
        if (part_id != null) {
            stmt.bindLong(2, part_id);
        }
 
        String english = entity.getEnglish();
        if (english != null) {
            stmt.bindString(3, english);
        }
 
        String url_exemple = entity.getUrl_exemple();
        if (url_exemple != null) {
            stmt.bindString(4, url_exemple);
        }
 
        String mp3_url = entity.getMp3_url();
        if (mp3_url != null) {
            stmt.bindString(5, mp3_url);
        }
 
        String url_current = entity.getUrl_current();
        if (url_current != null) {
            stmt.bindString(6, url_current);
        }
 
        Integer seconds = entity.getSeconds();
        if (seconds != null) {
            // Integer fields are widened to long for binding; reading them back with getInt
            // returns the same value.
            stmt.bindLong(7, seconds);
        }
 
        String video_start = entity.getVideo_start();
        if (video_start != null) {
            stmt.bindString(8, video_start);
        }
 
        String video_end = entity.getVideo_end();
        if (video_end != null) {
            stmt.bindString(9, video_end);
        }
 
        Boolean done = entity.getDone();
        if (done != null) {
            // True is stored as 1 and false as 0.
            stmt.bindLong(10, done ? 1l: 0l);
        }
 
        String img_path = entity.getImg_path();
        if (img_path != null) {
            stmt.bindString(11, img_path);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(12, role);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(13, answer);
        }
 
        String stu_answer = entity.getStu_answer();
        if (stu_answer != null) {
            stmt.bindString(14, stu_answer);
        }
 
        Double stu_score = entity.getStu_score();
        if (stu_score != null) {
            stmt.bindDouble(15, stu_score);
        }
 
        String answer_time = entity.getAnswer_time();
        if (answer_time != null) {
            stmt.bindString(16, answer_time);
        }
 
        Integer mokeTime = entity.getMokeTime();
        if (mokeTime != null) {
            stmt.bindLong(17, mokeTime);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(18, keyword);
        }
    }

    @Override
    protected void attachEntity(CentenceBean entity) {
        // Keeps whatever the base class does when attaching, then gives the entity this DAO's
        // session so its relation getters can load.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read at
        // offset plus ordinal 0; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CentenceBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the CentenceBean constructor, and each offset must match the
        // column order; with offset 5, for example, english is read from cursor column 7.
        CentenceBean entity = new CentenceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // centence_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // part_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // english
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url_exemple
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mp3_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url_current
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // seconds
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // video_start
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // video_end
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // done
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // img_path
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // role
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // answer
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // stu_answer
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // stu_score
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // answer_time
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // mokeTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // keyword
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CentenceBean entity, int offset) {
        // Fills an existing instance in place with the same offsets as the constructing
        // readEntity; a NULL column sets the field to null and overwrites any earlier value.
        entity.setCentence_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPart_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEnglish(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl_exemple(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMp3_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl_current(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSeconds(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setVideo_start(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideo_end(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any non-zero stored value reads as true, so 1 becomes true and 0 false; a NULL leaves
        // the field null rather than false.
        entity.setDone(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setImg_path(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRole(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAnswer(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStu_answer(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStu_score(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setAnswer_time(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMokeTime(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setKeyword(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CentenceBean entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so after an insert with a null
        // key the entity carries its new key.
        entity.setCentence_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CentenceBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getCentence_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true; the in-place readEntity above can overwrite every column through the
        // entity's setters.
        return true;
    }
    
}
