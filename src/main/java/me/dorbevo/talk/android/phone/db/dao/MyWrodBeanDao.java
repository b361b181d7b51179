/*
 * Maps MyWrodBean objects to the MY_WROD_BEAN table, which holds an "_id" key and one WORD text
 * column, using greenDAO's AbstractDao. bindValues writes the two fields to statement positions 1
 * and 2, the readEntity methods read them from cursor columns offset and offset + 1, and
 * updateKeyAfterInsert copies the new row id into the bean after an insert.
 */
package me.dorbevo.talk.android.phone.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import me.dorbevo.talk.android.phone.db.bean.MyWrodBean;

/** 
 * DAO for table "MY_WROD_BEAN".
*/
public class MyWrodBeanDao extends AbstractDao<MyWrodBean, Long> {

    public static final String TABLENAME = "MY_WROD_BEAN";

    /**
     * Properties of entity MyWrodBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Word = new Property(1, String.class, "word", false, "WORD");
    }


    public MyWrodBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MyWrodBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY is the rowid, so a bean saved with a null id gets its id
        // from SQLite; WORD has no constraint, so duplicate words and NULL are both stored.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_WROD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WORD\" TEXT);"); // 1: word
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_WROD_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyWrodBean entity) {
        // Clearing first makes a null word store as NULL rather than the value bound for an
        // earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyWrodBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the id comes from column 0 and the word from column 1; a NULL word gives a
        // null field.
        MyWrodBean entity = new MyWrodBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // word
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyWrodBean entity, int offset) {
        // Overwrites both fields of the given bean, setting a field to null when its column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyWrodBean entity, long rowId) {
        // Writes the assigned row id into the bean, e.g. the first insert into an empty table with
        // a null id gives 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyWrodBean entity) {
        if(entity != null) {
            // A null entity gives a null key instead of throwing.
            return entity.getId();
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
