/*
 * Maps Comment objects to rows of the COMMENT table and back for greenDAO's AbstractDao, which
 * calls these hooks when it inserts, loads and updates. Each column's Property ordinal, 0 to 2, is
 * its cursor offset when reading. That ordinal plus one is its statement parameter index in
 * bindValues.
 */
package me.dorbevo.talk.android.phone.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COMMENT".
*/
public class CommentDao extends AbstractDao<Comment, Long> {

    public static final String TABLENAME = "COMMENT";

    /**
     * Properties of entity Comment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key is a Long, so a comment that has not been stored yet may have a null id.
         */
        public final static Property Comment_id = new Property(0, Long.class, "comment_id", true, "COMMENT_ID");
        public final static Property Stu_job_id = new Property(1, Long.class, "stu_job_id", false, "STU_JOB_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }


    public CommentDao(DaoConfig config) {
        super(config);
    }
    
    public CommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COMMENT_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so a row
        // inserted with no id is given one by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT\" (" + //
                "\"COMMENT_ID\" INTEGER PRIMARY KEY ," + // 0: comment_id
                "\"STU_JOB_ID\" INTEGER," + // 1: stu_job_id
                "\"CONTENT\" TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Comment entity) {
        // The statement is reused across entities, so old bindings are cleared first. A null field
        // below skips its bind, and an unbound parameter reaches SQLite as NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        Long comment_id = entity.getComment_id();
        if (comment_id != null) {
            stmt.bindLong(1, comment_id);
        }
 
        Long stu_job_id = entity.getStu_job_id();
        if (stu_job_id != null) {
            stmt.bindLong(2, stu_job_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this table's columns start in the cursor, so with offset 3 the key is
        // read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Comment readEntity(Cursor cursor, int offset) {
        Comment entity = new Comment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // comment_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // stu_job_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Comment entity, int offset) {
        entity.setComment_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStu_job_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Comment entity, long rowId) {
        // rowId is what SQLite assigned to the new row; writing it back is how a comment inserted
        // with a null id gets its key.
        entity.setComment_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Comment entity) {
        if(entity != null) {
            return entity.getComment_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update stored rows in place.
        return true;
    }
    
}
