/*
 * Defines the greenDAO master for the app's SQLite database. It creates or drops the eight entity
 * tables through their DAO classes, registers those same DAO classes so sessions can be opened,
 * and provides SQLiteOpenHelper subclasses that build or migrate the file. SCHEMA_VERSION is the
 * one version number handed to both SQLiteOpenHelper and AbstractDaoMaster, so raising it is what
 * makes Android call onUpgrade on an existing database. A new file goes through onCreate and gets
 * every table at once. An older file goes through DevOpenHelper.onUpgrade, which reads each
 * table's column text via DaoUtils and adds only what is absent. A DaoMaster is then built from an
 * open SQLiteDatabase and hands out DaoSession objects.
 */
package me.dorbevo.talk.android.phone.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import me.dorbevo.talk.android.phone.dao.DaoUtils;

/**
 * Holds the database handle and the DAO registrations for sessions. The static create and drop
 * methods work on any SQLiteDatabase without an instance, and the helper classes below call them
 * while the file is being created or upgraded.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper in the OpenHelper constructor and to AbstractDaoMaster in the
     * DaoMaster constructor. A file stored at a lower version triggers onUpgrade with newVersion
     * equal to this value; for example, a file at 20 opened now gives onUpgrade(db, 20, 23).
     */
    public static final int SCHEMA_VERSION = 23;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The flag is forwarded unchanged to each DAO's createTable, one call per table, covering
        // the same eight DAO classes that the constructor registers.
        UnitBeanDao.createTable(db, ifNotExists);
        LessonBeanDao.createTable(db, ifNotExists);
        PartBeanDao.createTable(db, ifNotExists);
        CentenceBeanDao.createTable(db, ifNotExists);
        DownloadBeanDao.createTable(db, ifNotExists);
        MyWrodBeanDao.createTable(db, ifNotExists);
        ErrorBeanDao.createTable(db, ifNotExists);
        ClassBeanDao.createTable(db,ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Mirrors createAllTables over the same eight DAO classes, forwarding ifExists to each
        // dropTable. The upgrade code in this file never calls it, so existing rows are kept
        // across upgrades.
        UnitBeanDao.dropTable(db, ifExists);
        LessonBeanDao.dropTable(db, ifExists);
        PartBeanDao.dropTable(db, ifExists);
        CentenceBeanDao.dropTable(db, ifExists);
        DownloadBeanDao.dropTable(db, ifExists);
        MyWrodBeanDao.dropTable(db, ifExists);
        ErrorBeanDao.dropTable(db,ifExists);
        ClassBeanDao.dropTable(db,ifExists);
    }
    
    /**
     * Abstract because SQLiteOpenHelper.onUpgrade is abstract and this class supplies only the
     * constructor and onCreate. A concrete helper such as DevOpenHelper decides how an older file
     * is migrated.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Fixes the version at SCHEMA_VERSION, so every file opened through this helper is
            // compared against that one number.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // SQLiteOpenHelper calls onCreate only when the file's stored version is 0, so false
            // is passed for ifNotExists. The new file gets the full current layout at once and
            // never passes through the alter statements in onUpgrade.
            createAllTables(db, false);
        }
    }
    
    /** Upgrades the schema by adding the columns that are missing for the target version. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Adds no state of its own; only onUpgrade differs from OpenHelper.
         */
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The log line aside, no table is dropped: every branch below only adds columns or
            // creates the ClassBeanDao table, so existing rows survive. Branches are tested in
            // order and the first match wins. Exact (oldVersion, newVersion) pairs come first,
            // then catch-alls on newVersion 22 and 23. A pair with no branch, such as 20 to 24,
            // returns with no change, yet SQLiteOpenHelper still records the new version
            // afterwards.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            if(oldVersion==18&&newVersion==19){
                // Each table's column text is read once, before any alter runs. Every later
                // contains check tests these snapshots, not the table as it looks after the
                // changes.
                String sentencesql=me.dorbevo.talk.android.phone.dao.DaoUtils.getInstance().isFieldExist(db, "CENTENCE_BEAN");
                String partsql=me.dorbevo.talk.android.phone.dao.DaoUtils.getInstance().isFieldExist(db, "PART_BEAN");
                String unitaql=me.dorbevo.talk.android.phone.dao.DaoUtils.getInstance().isFieldExist(db, "UNIT_BEAN");
                // IMG_PATH stands for its whole group of five columns: if it is absent, all five
                // are added; if it is present, none are. Adding a column that already exists makes
                // SQLite reject the statement and execSQL throw, so this relies on the group's
                // columns being present or absent together.
                if(!sentencesql.contains("IMG_PATH")) {
                    db.execSQL("alter table CENTENCE_BEAN add IMG_PATH TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add ROLE TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add STU_ANSWER TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add STU_SCORE DOUBLE");
                }
                // CLICK_NUMBER marks the ten PART_BEAN columns added by this step, with the same
                // all-or-nothing test.
                if(!partsql.contains("CLICK_NUMBER")) {
                    db.execSQL("alter table PART_BEAN add CLICK_NUMBER INTEGER");
                    db.execSQL("alter table PART_BEAN add SCORE_PROPORTION INTEGER");
                    db.execSQL("alter table PART_BEAN add PRACTICE_QUIZS_ID INTEGER");
                    db.execSQL("alter table PART_BEAN add PALY_TIMES INTEGER");
                    db.execSQL("alter table PART_BEAN add MP4_STAR TEXT");
                    db.execSQL("alter table PART_BEAN add TYPE_CODE TEXT");
                    db.execSQL("alter table PART_BEAN add DESCRIPTION TEXT");
                    db.execSQL("alter table PART_BEAN add HOMEWORK_TYPE TEXT");
                    db.execSQL("alter table PART_BEAN add SCORE TEXT");
                    db.execSQL("alter table PART_BEAN add QUIZ_TYPE INTEGER");
                }
                // BOOK_COVER marks sixteen UNIT_BEAN columns. Among the exact version pairs,
                // UNIT_BEAN changes only in the branches that start from 18.
                if(!unitaql.contains("BOOK_COVER")) {
                    db.execSQL("alter table UNIT_BEAN add BOOK_COVER TEXT");
                    db.execSQL("alter table UNIT_BEAN add SCORE_LEVEL TEXT");
                    db.execSQL("alter table UNIT_BEAN add IS_DEFAULT INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TYPE_CODE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add EXERCISE_STATUS INTEGER");
                    db.execSQL("alter table UNIT_BEAN add ALLOW_TIME TEXT");
                    db.execSQL("alter table UNIT_BEAN add BOOK_TYPE TEXT");
                    db.execSQL("alter table UNIT_BEAN add TIME_UNLIMITED INTEGER");
                    db.execSQL("alter table UNIT_BEAN add NUM_UNLIMITED INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PRACTICE_TIME_USER INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PREVIEW_TIME_USER INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TOTAL_SCORE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TOTAL_TIME INTEGER");
                    db.execSQL("alter table UNIT_BEAN add ISDONE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add LISTENING_NUM INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PRACTICE_ID TEXT");

                }
          }else
            if(oldVersion==19&&newVersion==20) {
                String sentencesql=DaoUtils.getInstance().isFieldExist(db, "CENTENCE_BEAN");
                String partsql=DaoUtils.getInstance().isFieldExist(db, "PART_BEAN");
                if(!sentencesql.contains("ANSWER_TIME")) {
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER_TIME TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add MOCKTIME INTEGER");
                }
                if(!partsql.contains("SORT")){
                    db.execSQL("alter table PART_BEAN add SORT Integer");
                }

            }else if(oldVersion==18&&newVersion==20){
                String sentencesql=DaoUtils.getInstance().isFieldExist(db, "CENTENCE_BEAN");
                String partsql=DaoUtils.getInstance().isFieldExist(db, "PART_BEAN");
                String unitaql=DaoUtils.getInstance().isFieldExist(db, "UNIT_BEAN");
                if(!sentencesql.contains("IMG_PATH")) {
                    db.execSQL("alter table CENTENCE_BEAN add IMG_PATH TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add ROLE TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add STU_ANSWER TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add STU_SCORE DOUBLE");
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER_TIME TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add MOCKTIME INTEGER");
                }
                if(!partsql.contains("CLICK_NUMBER")) {
                    db.execSQL("alter table PART_BEAN add CLICK_NUMBER INTEGER");
                    db.execSQL("alter table PART_BEAN add SCORE_PROPORTION INTEGER");
                    db.execSQL("alter table PART_BEAN add PRACTICE_QUIZS_ID INTEGER");
                    db.execSQL("alter table PART_BEAN add PALY_TIMES INTEGER");
                    db.execSQL("alter table PART_BEAN add MP4_STAR TEXT");
                    db.execSQL("alter table PART_BEAN add TYPE_CODE TEXT");
                    db.execSQL("alter table PART_BEAN add DESCRIPTION TEXT");
                    db.execSQL("alter table PART_BEAN add HOMEWORK_TYPE TEXT");
                    db.execSQL("alter table PART_BEAN add SCORE TEXT");
                    db.execSQL("alter table PART_BEAN add QUIZ_TYPE INTEGER");
                    db.execSQL("alter table PART_BEAN add SORT Integer");
                }
                if(!unitaql.contains("BOOK_COVER")) {
                    db.execSQL("alter table UNIT_BEAN add BOOK_COVER TEXT");
                    db.execSQL("alter table UNIT_BEAN add SCORE_LEVEL TEXT");
                    db.execSQL("alter table UNIT_BEAN add IS_DEFAULT INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TYPE_CODE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add EXERCISE_STATUS INTEGER");
                    db.execSQL("alter table UNIT_BEAN add ALLOW_TIME TEXT");
                    db.execSQL("alter table UNIT_BEAN add BOOK_TYPE TEXT");
                    db.execSQL("alter table UNIT_BEAN add TIME_UNLIMITED INTEGER");
                    db.execSQL("alter table UNIT_BEAN add NUM_UNLIMITED INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PRACTICE_TIME_USER INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PREVIEW_TIME_USER INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TOTAL_SCORE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TOTAL_TIME INTEGER");
                    db.execSQL("alter table UNIT_BEAN add ISDONE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add LISTENING_NUM INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PRACTICE_ID TEXT");

                }
            }else if(oldVersion==20&&newVersion==21){
                ClassBeanDao.createTable(db, false);
            }
            else if(oldVersion==18&&newVersion==21){
                String sentencesql=DaoUtils.getInstance().isFieldExist(db, "CENTENCE_BEAN");
                String partsql=DaoUtils.getInstance().isFieldExist(db, "PART_BEAN");
                String unitaql=DaoUtils.getInstance().isFieldExist(db, "UNIT_BEAN");
                if(!sentencesql.contains("IMG_PATH")) {
                    db.execSQL("alter table CENTENCE_BEAN add IMG_PATH TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add ROLE TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add STU_ANSWER TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add STU_SCORE DOUBLE");
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER_TIME TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add MOCKTIME INTEGER");
                }
                if(!partsql.contains("CLICK_NUMBER")) {
                    db.execSQL("alter table PART_BEAN add CLICK_NUMBER INTEGER");
                    db.execSQL("alter table PART_BEAN add SCORE_PROPORTION INTEGER");
                    db.execSQL("alter table PART_BEAN add PRACTICE_QUIZS_ID INTEGER");
                    db.execSQL("alter table PART_BEAN add PALY_TIMES INTEGER");
                    db.execSQL("alter table PART_BEAN add MP4_STAR TEXT");
                    db.execSQL("alter table PART_BEAN add TYPE_CODE TEXT");
                    db.execSQL("alter table PART_BEAN add DESCRIPTION TEXT");
                    db.execSQL("alter table PART_BEAN add HOMEWORK_TYPE TEXT");
                    db.execSQL("alter table PART_BEAN add SCORE TEXT");
                    db.execSQL("alter table PART_BEAN add QUIZ_TYPE INTEGER");
                    db.execSQL("alter table PART_BEAN add SORT Integer");
                }
                if(!unitaql.contains("BOOK_COVER")) {
                    db.execSQL("alter table UNIT_BEAN add BOOK_COVER TEXT");
                    db.execSQL("alter table UNIT_BEAN add SCORE_LEVEL TEXT");
                    db.execSQL("alter table UNIT_BEAN add IS_DEFAULT INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TYPE_CODE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add EXERCISE_STATUS INTEGER");
                    db.execSQL("alter table UNIT_BEAN add ALLOW_TIME TEXT");
                    db.execSQL("alter table UNIT_BEAN add BOOK_TYPE TEXT");
                    db.execSQL("alter table UNIT_BEAN add TIME_UNLIMITED INTEGER");
                    db.execSQL("alter table UNIT_BEAN add NUM_UNLIMITED INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PRACTICE_TIME_USER INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PREVIEW_TIME_USER INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TOTAL_SCORE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TOTAL_TIME INTEGER");
                    db.execSQL("alter table UNIT_BEAN add ISDONE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add LISTENING_NUM INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PRACTICE_ID TEXT");
                    // This call sits inside the BOOK_COVER group, so the table is created only
                    // when UNIT_BEAN still lacked BOOK_COVER. A file whose UNIT_BEAN already had
                    // that column gets no ClassBeanDao table from this branch.
                    ClassBeanDao.createTable(db, false);
                }
            }else if(oldVersion==19&&newVersion==21){
                String sentencesql=DaoUtils.getInstance().isFieldExist(db, "CENTENCE_BEAN");
                String partsql=DaoUtils.getInstance().isFieldExist(db, "PART_BEAN");
                if(!sentencesql.contains("ANSWER_TIME")) {
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER_TIME TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add MOCKTIME INTEGER");
                }
                if(!partsql.contains("SORT")){
                    db.execSQL("alter table PART_BEAN add SORT Integer");
                }
                ClassBeanDao.createTable(db,false);

            }else if(newVersion==22){
                String sentencesql=DaoUtils.getInstance().isFieldExist(db, "CENTENCE_BEAN");
                if(!sentencesql.contains("KEYWORD")){
                    // sentencesql is not re-read after this alter, so the later checks still see
                    // the text from before KEYWORD was added. None of them look for KEYWORD, so
                    // their outcome is the same.
                    db.execSQL("alter table CENTENCE_BEAN add KEYWORD TEXT");
                }
                String partsql=DaoUtils.getInstance().isFieldExist(db, "PART_BEAN");
                String unitaql=DaoUtils.getInstance().isFieldExist(db, "UNIT_BEAN");
                if(!sentencesql.contains("IMG_PATH")) {
                    db.execSQL("alter table CENTENCE_BEAN add IMG_PATH TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add ROLE TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add STU_ANSWER TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add STU_SCORE DOUBLE");
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER_TIME TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add MOCKTIME INTEGER");
                }
                if(!partsql.contains("CLICK_NUMBER")) {
                    db.execSQL("alter table PART_BEAN add CLICK_NUMBER INTEGER");
                    db.execSQL("alter table PART_BEAN add SCORE_PROPORTION INTEGER");
                    db.execSQL("alter table PART_BEAN add PRACTICE_QUIZS_ID INTEGER");
                    db.execSQL("alter table PART_BEAN add PALY_TIMES INTEGER");
                    db.execSQL("alter table PART_BEAN add MP4_STAR TEXT");
                    db.execSQL("alter table PART_BEAN add TYPE_CODE TEXT");
                    db.execSQL("alter table PART_BEAN add DESCRIPTION TEXT");
                    db.execSQL("alter table PART_BEAN add HOMEWORK_TYPE TEXT");
                    db.execSQL("alter table PART_BEAN add SCORE TEXT");
                    db.execSQL("alter table PART_BEAN add QUIZ_TYPE INTEGER");
                    db.execSQL("alter table PART_BEAN add SORT Integer");
                }
                if(!unitaql.contains("BOOK_COVER")) {
                    db.execSQL("alter table UNIT_BEAN add BOOK_COVER TEXT");
                    db.execSQL("alter table UNIT_BEAN add SCORE_LEVEL TEXT");
                    db.execSQL("alter table UNIT_BEAN add IS_DEFAULT INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TYPE_CODE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add EXERCISE_STATUS INTEGER");
                    db.execSQL("alter table UNIT_BEAN add ALLOW_TIME TEXT");
                    db.execSQL("alter table UNIT_BEAN add BOOK_TYPE TEXT");
                    db.execSQL("alter table UNIT_BEAN add TIME_UNLIMITED INTEGER");
                    db.execSQL("alter table UNIT_BEAN add NUM_UNLIMITED INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PRACTICE_TIME_USER INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PREVIEW_TIME_USER INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TOTAL_SCORE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TOTAL_TIME INTEGER");
                    db.execSQL("alter table UNIT_BEAN add ISDONE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add LISTENING_NUM INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PRACTICE_ID TEXT");

                }
                // the blocks above already add these columns when IMG_PATH / CLICK_NUMBER were missing
                if(sentencesql.contains("IMG_PATH")&&!sentencesql.contains("ANSWER_TIME")) {
                    // Worked cases with the pre-alter snapshot. A CENTENCE_BEAN shaped like
                    // version 18 lacks IMG_PATH, so the group above already added ANSWER_TIME and
                    // this condition is false. One shaped like version 19 has IMG_PATH but no
                    // ANSWER_TIME, so the group above was skipped and only these two columns are
                    // added here.
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER_TIME TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add MOCKTIME INTEGER");
                }
                if(partsql.contains("CLICK_NUMBER")&&!partsql.contains("SORT")){
                    // Same pattern for PART_BEAN. SORT is added here only when the CLICK_NUMBER
                    // group already existed but SORT did not; a table without CLICK_NUMBER got
                    // SORT from the group above.
                    db.execSQL("alter table PART_BEAN add SORT Integer");
                }

            }else if(newVersion==23){
                String sentencesql=DaoUtils.getInstance().isFieldExist(db, "CENTENCE_BEAN");
                if(!sentencesql.contains("KEYWORD")){
                    db.execSQL("alter table CENTENCE_BEAN add KEYWORD TEXT");
                }
                String partsql=DaoUtils.getInstance().isFieldExist(db, "PART_BEAN");
                if(!partsql.contains("FRACTIONS_PROPORTION")){
                    // partsql was read before this alter and before the CLICK_NUMBER group below.
                    // A PART_BEAN shaped like version 18 therefore gains FRACTIONS_PROPORTION
                    // first and then the eleven group columns.
                    db.execSQL("alter table PART_BEAN add FRACTIONS_PROPORTION DOUBLE");
                }
                // True is passed for ifNotExists, so the DAO is asked not to fail when the table
                // already exists, as it does for a file that went through a step to 21. This is
                // the only branch that requests the table whatever the column markers show.
                ClassBeanDao.createTable(db, true);
                String unitaql=DaoUtils.getInstance().isFieldExist(db, "UNIT_BEAN");
                if(!sentencesql.contains("IMG_PATH")) {
                    db.execSQL("alter table CENTENCE_BEAN add IMG_PATH TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add ROLE TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add STU_ANSWER TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add STU_SCORE DOUBLE");
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER_TIME TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add MOCKTIME INTEGER");
                }
                if(!partsql.contains("CLICK_NUMBER")) {
                    db.execSQL("alter table PART_BEAN add CLICK_NUMBER INTEGER");
                    db.execSQL("alter table PART_BEAN add SCORE_PROPORTION INTEGER");
                    db.execSQL("alter table PART_BEAN add PRACTICE_QUIZS_ID INTEGER");
                    db.execSQL("alter table PART_BEAN add PALY_TIMES INTEGER");
                    db.execSQL("alter table PART_BEAN add MP4_STAR TEXT");
                    db.execSQL("alter table PART_BEAN add TYPE_CODE TEXT");
                    db.execSQL("alter table PART_BEAN add DESCRIPTION TEXT");
                    db.execSQL("alter table PART_BEAN add HOMEWORK_TYPE TEXT");
                    db.execSQL("alter table PART_BEAN add SCORE TEXT");
                    db.execSQL("alter table PART_BEAN add QUIZ_TYPE INTEGER");
                    db.execSQL("alter table PART_BEAN add SORT Integer");
                }
                if(!unitaql.contains("BOOK_COVER")) {
                    db.execSQL("alter table UNIT_BEAN add BOOK_COVER TEXT");
                    db.execSQL("alter table UNIT_BEAN add SCORE_LEVEL TEXT");
                    db.execSQL("alter table UNIT_BEAN add IS_DEFAULT INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TYPE_CODE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add EXERCISE_STATUS INTEGER");
                    db.execSQL("alter table UNIT_BEAN add ALLOW_TIME TEXT");
                    db.execSQL("alter table UNIT_BEAN add BOOK_TYPE TEXT");
                    db.execSQL("alter table UNIT_BEAN add TIME_UNLIMITED INTEGER");
                    db.execSQL("alter table UNIT_BEAN add NUM_UNLIMITED INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PRACTICE_TIME_USER INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PREVIEW_TIME_USER INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TOTAL_SCORE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add TOTAL_TIME INTEGER");
                    db.execSQL("alter table UNIT_BEAN add ISDONE INTEGER");
                    db.execSQL("alter table UNIT_BEAN add LISTENING_NUM INTEGER");
                    db.execSQL("alter table UNIT_BEAN add PRACTICE_ID TEXT");

                }
                // the blocks above already add these columns when IMG_PATH / CLICK_NUMBER were missing
                if(sentencesql.contains("IMG_PATH")&&!sentencesql.contains("ANSWER_TIME")) {
                    // Runs only for a CENTENCE_BEAN that had IMG_PATH but no ANSWER_TIME in the
                    // snapshot. An 18-shaped table already received both columns from the
                    // seven-column group above.
                    db.execSQL("alter table CENTENCE_BEAN add ANSWER_TIME TEXT");
                    db.execSQL("alter table CENTENCE_BEAN add MOCKTIME INTEGER");
                }
                // Same rule as in the version 22 branch: SORT is added alone only when the
                // CLICK_NUMBER group was already present without it.
                if(partsql.contains("CLICK_NUMBER")&&!partsql.contains("SORT")){
                    db.execSQL("alter table PART_BEAN add SORT Integer");
                }

            }
        }
    }

    /**
     * Registers the same eight DAO classes that createAllTables covers. Each registration adds a
     * DaoConfig to daoConfigMap, which every session built by newSession is given.
     */
    public DaoMaster(SQLiteDatabase db) {
        // The handle and version are kept by AbstractDaoMaster; both newSession overloads reuse
        // that same db.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UnitBeanDao.class);
        registerDaoClass(LessonBeanDao.class);
        registerDaoClass(PartBeanDao.class);
        registerDaoClass(CentenceBeanDao.class);
        registerDaoClass(DownloadBeanDao.class);
        registerDaoClass(MyWrodBeanDao.class);
        registerDaoClass(ErrorBeanDao.class);
        registerDaoClass(ClassBeanDao.class);
    }
    
    public DaoSession newSession() {
        // With Session scope, each DaoSession keeps one entity instance per key, so repeated loads
        // within one session return the same object. Each call builds a new session with an empty
        // cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None, which
        // loads fresh objects each time instead of caching them in the session.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
