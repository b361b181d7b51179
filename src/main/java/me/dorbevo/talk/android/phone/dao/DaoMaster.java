/*
 * Sets up the app's greenDAO SQLite schema at version 11. The static helpers create or drop the
 * six tables through each DAO's own createTable and dropTable. The constructor registers the same
 * six DAO classes so their configs land in daoConfigMap, and newSession hands that map to a
 * DaoSession. OpenHelper creates every table when the database file is first made. On a version
 * bump, DevOpenHelper creates any missing tables and then uses ALTER TABLE to add only the columns
 * a lookup shows are absent.
 */
package me.dorbevo.talk.android.phone.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 11): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the super constructor and to SQLiteOpenHelper; raising it makes Android call
     * onUpgrade on an existing database, with the stored version as oldVersion.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        HomeWorkDao.createTable(db, ifNotExists);
        QuizDao.createTable(db, ifNotExists);
        SentenceDao.createTable(db, ifNotExists);
        CommentDao.createTable(db, ifNotExists);
        WorkQuizeDao.createTable(db, ifNotExists);
        DailyBeanDao.createTable(db,ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        HomeWorkDao.dropTable(db, ifExists);
        QuizDao.dropTable(db, ifExists);
        SentenceDao.dropTable(db, ifExists);
        CommentDao.dropTable(db, ifExists);
        WorkQuizeDao.dropTable(db, ifExists);
        DailyBeanDao.dropTable(db, ifExists);
    }

    /**
     * Each class registered here must be one that DaoSession looks up in daoConfigMap; a DAO left
     * out yields a null config there, and cloning that null fails.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HomeWorkDao.class);
        registerDaoClass(QuizDao.class);
        registerDaoClass(SentenceDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(WorkQuizeDao.class);
        registerDaoClass(DailyBeanDao.class);
    }
    
    /**
     * Uses the Session identity scope, in which a session keeps one object per key; the overload
     * below lets a caller pick another scope type.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)}.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Creates missing tables on upgrade and adds columns missing from older schema versions. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Runs first so that tables introduced after oldVersion exist before the ALTER TABLE
            // steps below query or change them.
            createAllTables(db, true);
            // These blocks match their old version whenever the upgrade reaches the version they add.
            if (oldVersion == 1 && newVersion >= 2){
                // A column is added only when missing, because SQLite rejects adding a column that
                // already exists; the string from isFieldExist is searched with contains for the
                // column name.
                if (!DaoUtils.getInstance().isFieldExist(db, "SENTENCE").contains("CURRENT_WORDS_SCORE")){
                    db.execSQL("alter table SENTENCE add CURRENT_WORDS_SCORE varchar");
                }
            }
            // On an upgrade from 1 to 11, both this block and the one above run;
            // CURRENT_WORDS_SCORE is already present by then, so only STU_SECONDS and
            // CURRENT_STU_SECONDS are added here.
            if (oldVersion == 1 && newVersion >= 3){
                String sentencesql = DaoUtils.getInstance().isFieldExist(db, "SENTENCE");
                if (!sentencesql.contains("CURRENT_WORDS_SCORE")){
                    db.execSQL("alter table SENTENCE add CURRENT_WORDS_SCORE varchar");
                }
                if (!sentencesql.contains("STU_SECONDS")){
                    db.execSQL("alter table SENTENCE add STU_SECONDS integer");
                }

                if (!sentencesql.contains("CURRENT_STU_SECONDS")){
                    db.execSQL("alter table SENTENCE add CURRENT_STU_SECONDS integer");
                }
            }
            // An upgrade from version 2 does not check CURRENT_WORDS_SCORE again; only the two
            // seconds columns are added.
            if (oldVersion == 2 && newVersion >= 3){
                String sentencesql = DaoUtils.getInstance().isFieldExist(db, "SENTENCE");
                if (!sentencesql.contains("STU_SECONDS")){
                    db.execSQL("alter table SENTENCE add STU_SECONDS integer");
                }

                if (!sentencesql.contains("CURRENT_STU_SECONDS")){
                    db.execSQL("alter table SENTENCE add CURRENT_STU_SECONDS integer");
                }
            }
            // SQLiteOpenHelper calls onUpgrade only with a higher newVersion, so these checks run
            // on every upgrade, whatever the old version.
            if (oldVersion < newVersion){
                if (!DaoUtils.getInstance().isFieldExist(db, "SENTENCE").contains("MP3_URL")){
                    db.execSQL("alter table SENTENCE add MP3_URL varchar");
                }

                if (!DaoUtils.getInstance().isFieldExist(db, "QUIZ").contains("UPLOAD_SPEND_TIME")){
                    db.execSQL("alter table QUIZ add UPLOAD_SPEND_TIME varchar");
                }
                // One lookup serves all three DAILY_BEAN checks that follow.
                String dailybean = DaoUtils.getInstance().isFieldExist(db, "DAILY_BEAN");
                if (!dailybean.contains("ISUPLOAD")){
                    db.execSQL("alter table DAILY_BEAN add ISUPLOAD boolean");
                }
                if (!dailybean.contains("SCORE_BEST")){
                    db.execSQL("alter table DAILY_BEAN add SCORE_BEST integer");
                }
                if (!dailybean.contains("DOUBLE_SCORE")){
                    db.execSQL("alter table DAILY_BEAN add DOUBLE_SCORE DOUBLE");
                }
            }
        }
    }
    
}
