/*
 * Maps ClassBean to the CLASS_BEAN table, which has an INTEGER PRIMARY KEY id column and a text
 * column, using greenDAO. The static createTable and dropTable methods manage the schema. The
 * AbstractDao base uses bindValues to turn an entity into statement parameters, and readKey and
 * readEntity to turn cursor rows back into objects. Property ordinals, the column order in
 * createTable and the cursor offsets must all match. After an insert, updateKeyAfterInsert copies
 * SQLite's row id into the entity.
 */
package me.dorbevo.talk.android.phone.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import me.dorbevo.talk.android.phone.db.bean.ClassBean;

/** 
 * DAO for table "CLASS_BEAN".
*/
public class ClassBeanDao extends AbstractDao<ClassBean, Long> {

    /**
     * Must match the quoted table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "CLASS_BEAN";

    /**
     * Properties of entity ClassBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag must stay aligned with the first column in
         * createTable and with offset + 0 in the read methods.
         */
        public final static Property Class_id = new Property(0, Long.class, "class_id", true, "CLASS_ID");
        public final static Property Time_numerical_order = new Property(1, String.class, "time_numerical_order", false, "TIME_NUMERICAL_ORDER");
    }


    public ClassBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ClassBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "CLASS_BEAN"
        // (...), so repeated calls do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLASS_BEAN\" (" + //
                "\"CLASS_ID\" INTEGER PRIMARY KEY ," + // 0: class_id
                "\"TIME_NUMERICAL_ORDER\" TEXT);"); // 1: time_numerical_order
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASS_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClassBean entity) {
        // A null field is simply left unbound below. Clearing first makes it bind as NULL instead
        // of keeping the value from the previous entity.
        stmt.clearBindings();
 
        Long class_id = entity.getClass_id();
        // A null id leaves parameter 1 unbound, so SQLite's INTEGER PRIMARY KEY assigns the next
        // row id.
        if (class_id != null) {
            stmt.bindLong(1, class_id);
        }
 
        String time_numerical_order = entity.getTime_numerical_order();
        if (time_numerical_order != null) {
            stmt.bindString(2, time_numerical_order);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 3 the key comes from cursor column
        // 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClassBean readEntity(Cursor cursor, int offset) {
        ClassBean entity = new ClassBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // class_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // time_numerical_order
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassBean entity, int offset) {
        entity.setClass_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime_numerical_order(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ClassBean entity, long rowId) {
        // Writes the generated id back into the entity, so rowId 42 makes getClass_id() return 42
        // afterwards.
        entity.setClass_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClassBean entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getClass_id();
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
