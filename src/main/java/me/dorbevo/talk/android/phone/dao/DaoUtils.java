package me.dorbevo.talk.android.phone.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.BRIMELOR.ENGlobalParams;

/**
 * Access to the daily-sentence database (schema of this package's DaoMaster), and the column
 * lookup that both DaoMasters' upgrades use.
 */
public class DaoUtils {

    /**
     * File name of this package's database in the app's databases folder.
     */
    public static final String DB_NAME = "dorbevo_talk.db";

    private static DaoUtils instance;

    private DaoSession daoSession;

    private DaoUtils() {
    }

    public static synchronized DaoUtils getInstance() {
        if (instance == null) {
            instance = new DaoUtils();
        }
        return instance;
    }

    /**
     * The database is opened on the first daily call, with ENGlobalParams.applicationContext, so
     * getInstance() alone (as the upgrades call it) opens nothing.
     */
    private synchronized DaoSession getSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(ENGlobalParams.applicationContext, DB_NAME, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }

    /**
     * Returns the CREATE TABLE statement stored for the table, which names all its columns (the
     * upgrades test it with contains). A table that does not exist gives "".
     */
    public String isFieldExist(SQLiteDatabase db, String tableName) {
        String sql = "";
        Cursor cursor = db.rawQuery("SELECT sql FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName});
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                sql = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        return sql;
    }

    /** The stored daily sentence with this id, or null. */
    public DailyBean queryDaily(long daily_id) {
        return getSession().getDailyBeanDao().load(daily_id);
    }

    /** Stores the daily sentence, replacing a row with the same id. */
    public void saveDaily(DailyBean dailyBean) {
        getSession().getDailyBeanDao().insertOrReplace(dailyBean);
    }

    /** Writes the changed fields of a stored daily sentence. */
    public void updataDaily(DailyBean dailyBean) {
        getSession().getDailyBeanDao().update(dailyBean);
    }

    /** Removes the daily sentence with this id. */
    public void deleteNote(long daily_id) {
        getSession().getDailyBeanDao().deleteByKey(daily_id);
    }
}
