/*
 * Maps LessonBean objects to the two-column LESSON_BEAN table through greenDAO's AbstractDao.
 * lesson_id is the primary key and unit_id a plain INTEGER; bindValues writes them in that order
 * and both readEntity forms read them back in the same order. The DaoSession passed to the second
 * constructor is kept and handed to each bean the base class attaches.
 */
package me.dorbevo.talk.android.phone.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import me.dorbevo.talk.android.phone.db.bean.LessonBean;

/** 
 * DAO for table "LESSON_BEAN".
*/
public class LessonBeanDao extends AbstractDao<LessonBean, Long> {

    public static final String TABLENAME = "LESSON_BEAN";

    /**
     * Properties of entity LessonBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key lives in LESSON_ID rather than "_id"; as an INTEGER PRIMARY KEY it is the SQLite
         * rowid, so a null lesson_id lets SQLite choose one on insert.
         */
        public final static Property Lesson_id = new Property(0, Long.class, "lesson_id", true, "LESSON_ID");
        public final static Property Unit_id = new Property(1, Long.class, "unit_id", false, "UNIT_ID");
    }

    /**
     * Set only by the two-argument constructor; it stays null when the one-argument constructor is
     * used, and attachEntity then passes null to the bean.
     */
    private DaoSession daoSession;


    public LessonBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LessonBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_BEAN\" (" + //
                "\"LESSON_ID\" INTEGER PRIMARY KEY ," + // 0: lesson_id
                "\"UNIT_ID\" INTEGER);"); // 1: unit_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LessonBean entity) {
        // Clearing first stores a null unit_id as NULL instead of a previous entity's value;
        // lesson_id binds to index 1 and unit_id to index 2.
        stmt.clearBindings();
 
        Long lesson_id = entity.getLesson_id();
        if (lesson_id != null) {
            stmt.bindLong(1, lesson_id);
        }
 
        Long unit_id = entity.getUnit_id();
        if (unit_id != null) {
            stmt.bindLong(2, unit_id);
        }
    }

    @Override
    protected void attachEntity(LessonBean entity) {
        // The base class attaches the entity first, then the bean receives this DAO's stored
        // session through __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads LESSON_ID from the first of this entity's cursor columns, keeping NULL as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LessonBean readEntity(Cursor cursor, int offset) {
        // Column offset + 0 becomes lesson_id and offset + 1 becomes unit_id, matching the
        // constructor's argument order.
        LessonBean entity = new LessonBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lesson_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // unit_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LessonBean entity, int offset) {
        entity.setLesson_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnit_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LessonBean entity, long rowId) {
        // The row id SQLite returns is the LESSON_ID value, so it is written back as the lesson
        // id.
        entity.setLesson_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LessonBean entity) {
        if(entity != null) {
            // Returns null for a null entity, and for a bean whose lesson_id was never set.
            return entity.getLesson_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
