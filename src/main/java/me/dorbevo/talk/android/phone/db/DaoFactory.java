package me.dorbevo.talk.android.phone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.BRIMELOR.ENGlobalParams;

import de.greenrobot.dao.AbstractDao;

import me.dorbevo.talk.android.phone.db.dao.DaoMaster;
import me.dorbevo.talk.android.phone.db.dao.DaoSession;

/**
 * Opens the exercise database (units, lessons, parts, sentences, downloads, new words, engine
 * errors, class numbers) once per process and hands out its DAOs by number.
 */
public class DaoFactory {

    /**
     * File name of the exercise database in the app's databases folder.
     */
    public static final String DB_NAME = "dorbevo_exercise.db";

    private static DaoFactory instance;

    private DaoSession daoSession;

    private DaoFactory(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * The first call opens the database with the application context of the given context, or
     * with ENGlobalParams.applicationContext when none is given. Later calls return the same
     * instance.
     */
    public static synchronized DaoFactory getInstence(Context context) {
        if (instance == null) {
            Context appContext = context != null ? context.getApplicationContext() : null;
            if (appContext == null) {
                appContext = context != null ? context : ENGlobalParams.applicationContext;
            }
            instance = new DaoFactory(appContext);
        }
        return instance;
    }

    public DaoSession getSesson() {
        return daoSession;
    }

    /**
     * 0 UnitBeanDao, 1 LessonBeanDao, 2 PartBeanDao, 3 CentenceBeanDao, 4 DownloadBeanDao,
     * 5 ErrorBeanDao, 6 ClassBeanDao, 7 MyWrodBeanDao; any other number gives null.
     */
    public AbstractDao<?, ?> getDao(int type) {
        switch (type) {
            case 0:
                return daoSession.getUnitBeanDao();
            case 1:
                return daoSession.getLessonBeanDao();
            case 2:
                return daoSession.getPartBeanDao();
            case 3:
                return daoSession.getCentenceBeanDao();
            case 4:
                return daoSession.getDownloadBeanDao();
            case 5:
                return daoSession.getErrorBeanDao();
            case 6:
                return daoSession.getClassBeanDao();
            case 7:
                return daoSession.getMyWrodBeanDao();
            default:
                return null;
        }
    }
}
