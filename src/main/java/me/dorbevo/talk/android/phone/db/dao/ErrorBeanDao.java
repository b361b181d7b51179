/*
 * Maps ErrorBean objects to the ERROR_BEAN SQLite table on top of greenDAO's AbstractDao, which
 * decides when each method below is called. Writes go through bindValues, which copies the twelve
 * bean fields into statement parameters, and through updateKeyAfterInsert, which copies the row id
 * SQLite assigned back into the bean. Reads go through readKey and the two readEntity methods,
 * which pull the same fields from a cursor in the same order. That one column order is shared by
 * Properties, createTable, bindValues and readEntity, so a new column must go at the same position
 * in all four.
 */
package me.dorbevo.talk.android.phone.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import me.dorbevo.talk.android.phone.db.bean.ErrorBean;

/** 
 * DAO for table "ERROR_BEAN".
*/
public class ErrorBeanDao extends AbstractDao<ErrorBean, Long> {

    /**
     * The same table name is also written literally into the createTable and dropTable SQL, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "ERROR_BEAN";

    /**
     * Properties of entity ErrorBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the ordinal used as cursor position and bind position, the Java
         * type, the bean field name, whether it is the primary key, and the column name; Id is the
         * only key and uses Android's conventional "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Error_details = new Property(2, String.class, "error_details", false, "ERROR_DETAILS");
        public final static Property Error_type = new Property(3, String.class, "error_type", false, "ERROR_TYPE");
        public final static Property User_ip = new Property(4, String.class, "user_ip", false, "USER_IP");
        public final static Property Web_status = new Property(5, String.class, "web_status", false, "WEB_STATUS");
        public final static Property Page_position = new Property(6, String.class, "page_position", false, "PAGE_POSITION");
        public final static Property Mobile_info = new Property(7, String.class, "mobile_info", false, "MOBILE_INFO");
        /**
         * The field name keeps its mixed case while the column name is upper-cased, so queries by
         * column must use SDK_ERROR_MSG.
         */
        public final static Property SDK_error_msg = new Property(8, String.class, "SDK_error_msg", false, "SDK_ERROR_MSG");
        public final static Property Engin_param = new Property(9, String.class, "engin_param", false, "ENGIN_PARAM");
        public final static Property Call_info = new Property(10, String.class, "call_info", false, "CALL_INFO");
        public final static Property SDK_log_msg = new Property(11, String.class, "SDK_log_msg", false, "SDK_LOG_MSG");
    }


    /**
     * Unlike LessonBeanDao and PartBeanDao, neither constructor stores the session, as no method
     * in this class reads it.
     */
    public ErrorBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ErrorBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY is an alias of SQLite's rowid, so inserting NULL there
        // makes SQLite pick the id; all other columns are nullable TEXT with no constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"ERROR_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"ERROR_DETAILS\" TEXT," + // 2: error_details
                "\"ERROR_TYPE\" TEXT," + // 3: error_type
                "\"USER_IP\" TEXT," + // 4: user_ip
                "\"WEB_STATUS\" TEXT," + // 5: web_status
                "\"PAGE_POSITION\" TEXT," + // 6: page_position
                "\"MOBILE_INFO\" TEXT," + // 7: mobile_info
                "\"SDK_ERROR_MSG\" TEXT," + // 8: SDK_error_msg
                "\"ENGIN_PARAM\" TEXT," + // 9: engin_param
                "\"CALL_INFO\" TEXT," + // 10: call_info
                "\"SDK_LOG_MSG\" TEXT);"); // 11: SDK_log_msg
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is missing; without it execSQL
        // throws on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ERROR_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ErrorBean entity) {
        // Clearing first turns every field skipped below into SQL NULL; without it a reused
        // statement would keep the value bound for the previous entity. Bind positions are
        // 1-based, so the Property with ordinal n goes to index n + 1, e.g. User_id (ordinal 1)
        // binds to 2.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, which on insert lets SQLite assign the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String error_details = entity.getError_details();
        if (error_details != null) {
            stmt.bindString(3, error_details);
        }
 
        String error_type = entity.getError_type();
        if (error_type != null) {
            stmt.bindString(4, error_type);
        }
 
        String user_ip = entity.getUser_ip();
        if (user_ip != null) {
            stmt.bindString(5, user_ip);
        }
 
        String web_status = entity.getWeb_status();
        if (web_status != null) {
            stmt.bindString(6, web_status);
        }
 
        String page_position = entity.getPage_position();
        if (page_position != null) {
            stmt.bindString(7, page_position);
        }
 
        String mobile_info = entity.getMobile_info();
        if (mobile_info != null) {
            stmt.bindString(8, mobile_info);
        }
 
        String SDK_error_msg = entity.getSDK_error_msg();
        if (SDK_error_msg != null) {
            stmt.bindString(9, SDK_error_msg);
        }
 
        String engin_param = entity.getEngin_param();
        if (engin_param != null) {
            stmt.bindString(10, engin_param);
        }
 
        String call_info = entity.getCall_info();
        if (call_info != null) {
            stmt.bindString(11, call_info);
        }
 
        // The last column, ordinal 11, binds to index 12, so the statement must carry exactly
        // twelve placeholders in this order.
        String SDK_log_msg = entity.getSDK_log_msg();
        if (SDK_log_msg != null) {
            stmt.bindString(12, SDK_log_msg);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset says where they start in the
        // cursor, so with offset 3 the id is read from column 3 and user_id from column 4.
        // Checking isNull first keeps a NULL key as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ErrorBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through its all-fields constructor; the argument order must match both
        // that constructor's parameters and the column ordinals, and a NULL column becomes a null
        // field.
        ErrorBean entity = new ErrorBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // error_details
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // error_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_ip
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // web_status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // page_position
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobile_info
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // SDK_error_msg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // engin_param
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // call_info
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // SDK_log_msg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ErrorBean entity, int offset) {
        // Refreshes an existing bean in place with the same offsets as the constructor version,
        // overwriting every field and setting it to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setError_details(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setError_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_ip(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeb_status(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPage_position(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMobile_info(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSDK_error_msg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEngin_param(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCall_info(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSDK_log_msg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ErrorBean entity, long rowId) {
        // Receives the row id SQLite produced for the insert; for this table that is the _id
        // value, so a bean inserted with a null id that lands at row 7 afterwards returns 7 from
        // getId().
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ErrorBean entity) {
        // A null entity gives a null key instead of a NullPointerException; a bean whose id was
        // never set also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True tells the base class the bean can be changed through its setters, which the key
        // write-back above and the in-place readEntity depend on.
        return true;
    }
    
}
