/*
 * Maps WorkQuize rows, each holding a stu_job_id and a quiz_id under its own key, to the
 * WORK_QUIZE table for greenDAO's AbstractDao. Unlike CommentDao and QuizDao, it keeps the
 * DaoSession it was built with. It passes that session to every entity the base class attaches, so
 * an instance built with the one-argument constructor passes them null.
 */
package me.dorbevo.talk.android.phone.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WORK_QUIZE".
*/
public class WorkQuizeDao extends AbstractDao<WorkQuize, Long> {

    public static final String TABLENAME = "WORK_QUIZE";

    /**
     * Properties of entity WorkQuize.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Wq_id = new Property(0, Long.class, "wq_id", true, "WQ_ID");
        public final static Property Stu_job_id = new Property(1, Long.class, "stu_job_id", false, "STU_JOB_ID");
        public final static Property Quiz_id = new Property(2, Long.class, "quiz_id", false, "QUIZ_ID");
    }

    /**
     * Set only by the two-argument constructor and null otherwise.
     */
    private DaoSession daoSession;


    public WorkQuizeDao(DaoConfig config) {
        super(config);
    }
    
    public WorkQuizeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WQ_ID is INTEGER PRIMARY KEY, the SQLite rowid, so a row inserted with a null wq_id is
        // given one. Neither other column is NOT NULL or a declared foreign key.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_QUIZE\" (" + //
                "\"WQ_ID\" INTEGER PRIMARY KEY ," + // 0: wq_id
                "\"STU_JOB_ID\" INTEGER," + // 1: stu_job_id
                "\"QUIZ_ID\" INTEGER);"); // 2: quiz_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_QUIZE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WorkQuize entity) {
        // The statement is reused, so old bindings are cleared and a null field reaches SQLite as
        // NULL instead of the last entity's value.
        stmt.clearBindings();
 
        Long wq_id = entity.getWq_id();
        if (wq_id != null) {
            stmt.bindLong(1, wq_id);
        }
 
        Long stu_job_id = entity.getStu_job_id();
        if (stu_job_id != null) {
            stmt.bindLong(2, stu_job_id);
        }
 
        Long quiz_id = entity.getQuiz_id();
        if (quiz_id != null) {
            stmt.bindLong(3, quiz_id);
        }
    }

    @Override
    protected void attachEntity(WorkQuize entity) {
        // The base call runs first and the session is set after it, so each attached entity ends
        // up with this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column may be NULL, and such a row reads as a null key rather than as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WorkQuize readEntity(Cursor cursor, int offset) {
        WorkQuize entity = new WorkQuize( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // wq_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // stu_job_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // quiz_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorkQuize entity, int offset) {
        entity.setWq_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStu_job_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setQuiz_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WorkQuize entity, long rowId) {
        // Writes the rowid SQLite assigned back into wq_id, which is how an entity inserted with a
        // null key gets its id.
        entity.setWq_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WorkQuize entity) {
        if(entity != null) {
            return entity.getWq_id();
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
