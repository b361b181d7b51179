/*
 * Maps DailyBean objects to and from the DAILY_BEAN SQLite table through the greenDAO AbstractDao
 * base class. createTable and dropTable manage the schema. bindValues writes a bean into statement
 * parameters 1 to 15, and both readEntity methods read cursor columns offset+0 to offset+14. The
 * CREATE column order, the bind indexes, the cursor offsets and the Properties ordinals must
 * therefore stay aligned. Booleans are kept as 0/1 integers and dates as epoch milliseconds.
 * DAILY_ID is the key: if it is left unbound on insert, SQLite fills it in, and
 * updateKeyAfterInsert copies it onto the bean.
 */
package me.dorbevo.talk.android.phone.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class DailyBeanDao
        extends AbstractDao<DailyBean, Long> {
    
    /**
     * createTable and dropTable spell this name out literally in their SQL, so renaming the table
     * means changing those strings as well.
     */
    public static final String TABLENAME = "DAILY_BEAN";
    
    public DailyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DailyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * With ifNotExists true, the statement adds IF NOT EXISTS, so running it against an existing
     * table does nothing instead of failing. DAILY_ID is declared INTEGER PRIMARY KEY, which in
     * SQLite makes it the rowid, so inserting NULL there yields a fresh id. The column named
     * DOUBLE gets REAL affinity under SQLite's type rules.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_BEAN\" (" + //
                "\"DAILY_ID\" INTEGER PRIMARY KEY ," + // 0: daily_id
                "\"SENTENCE_CONTENT\" TEXT," + // 1: sentence_content
                "\"SENTENCE_TRANSLATION\" TEXT," + // 2: sentence_translation
                "\"SENTENCE_GRADE\" INTEGER," + // 3: sentence_grade
                "\"SENTENCE_LEVEL\" INTEGER," + // 4: sentence_level
                "\"SCORE\" INTEGER," + // 5: score
                "\"SCORE_BEST\" INTEGER," + // 6: score_best
                "\"ISDONE\" INTEGER," + // 7: isdone
                "\"ISUPLOAD\" INTEGER," + // 8: isupload
                "\"UPLOAD_TIME\" INTEGER," + // 9: upload_time
                "\"MP3_URL\" TEXT," + // 10: mp3_url
                "\"MP3\" TEXT," + // 11: mp3
                "\"MP3_TIME\" INTEGER," + // 12: mp3_time
                "\"WORDS_SCORE\" TEXT," + // 13: words_score
                "\"DOUBLE_SCORE\" DOUBLE);");
    }
    
    /**
     * With ifExists true, dropping a table that is not there is a no-op rather than an SQLite
     * error.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_BEAN\"";
        db.execSQL(sql);
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, DailyBean entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then written as NULL instead of keeping a value bound earlier on this statement.
        stmt.clearBindings();
        
        // A null key leaves parameter 1 NULL, so SQLite assigns the row id on insert.
        Long daily_id = entity.getDaily_id();
        if (daily_id != null) {
            stmt.bindLong(1, daily_id);
        }
        
        String sentence_content = entity.getSentence_content();
        if (sentence_content != null) {
            stmt.bindString(2, sentence_content);
        }
        
        String sentence_translation = entity.getSentence_translation();
        if (sentence_translation != null) {
            stmt.bindString(3, sentence_translation);
        }
        
        Integer sentence_grade = entity.getSentence_grade();
        if (sentence_grade != null) {
            // Integer fields are widened to long for binding and read back with getInt, so values
            // outside int range cannot round-trip.
            stmt.bindLong(4, sentence_grade);
        }
        
        Integer sentence_level = entity.getSentence_level();
        if (sentence_level != null) {
            stmt.bindLong(5, sentence_level);
        }
        
        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(6, score);
        }
        
        Integer score_best = entity.getScore_best();
        if (score_best != null) {
            stmt.bindLong(7, score_best);
        }
        
        Boolean isdone = entity.getIsdone();
        if (isdone != null) {
            // true binds 1 and false binds 0; readEntity turns these back with getShort(...) != 0.
            stmt.bindLong(8, isdone ? 1L : 0L);
        }
        
        Boolean isupload = entity.getIsupload();
        if (isupload != null) {
            stmt.bindLong(9, isupload ? 1L : 0L);
        }
        
        java.util.Date upload_time = entity.getUpload_time();
        if (upload_time != null) {
            // Only the millisecond count is stored. For example, new Date(1500) binds 1500 and
            // reads back as new Date(1500).
            stmt.bindLong(10, upload_time.getTime());
        }
        
        String mp3_url = entity.getMp3_url();
        if (mp3_url != null) {
            stmt.bindString(11, mp3_url);
        }
        
        String mp3 = entity.getMp3();
        if (mp3 != null) {
            stmt.bindString(12, mp3);
        }
        
        Integer mp3_time = entity.getMp3_time();
        if (mp3_time != null) {
            stmt.bindLong(13, mp3_time);
        }
        
        String words_score = entity.getWords_score();
        if (words_score != null) {
            stmt.bindString(14, words_score);
        }
        
        Double double_score = entity.getDouble_score();
        if (double_score != null) {
            stmt.bindDouble(15, double_score);
        }
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index where this table's columns begin in the cursor row. The key sits at
        // the first of them, and a NULL cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public DailyBean readEntity(Cursor cursor, int offset) {
        // Each cell is checked with isNull before it is read, so NULL columns become null fields
        // rather than 0 or false. The booleans use getShort(...) != 0, so a stored 1 gives true, 0
        // gives false, and any other nonzero value also gives true.
        DailyBean entity =
                new DailyBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // daily_id
                        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sentence_content
                        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sentence_translation
                        cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sentence_grade
                        cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sentence_level
                        cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // score
                        cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // score_best
                        cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isdone
                        cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isupload
                        cursor.isNull(offset + 9) ? null : new java.util.Date(
                                cursor.getLong(offset + 9)), // upload_time
                        cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mp3_url
                        cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mp3
                        cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // mp3_time
                        cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // words_score
                        cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14) // double_score
                );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DailyBean entity, int offset) {
        // Overwrites every field of the given bean, including setting a field to null when its
        // column is NULL, so no earlier value survives the call.
        entity.setDaily_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSentence_content(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSentence_translation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSentence_grade(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSentence_level(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setScore(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setScore_best(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsdone(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsupload(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setUpload_time(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setMp3_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMp3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMp3_time(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setWords_score(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDouble_score(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DailyBean entity, long rowId) {
        // DAILY_ID is the table's rowid, so the rowId returned by the insert is the key itself.
        // For example, a bean inserted with a null id into a table whose largest id is 7 normally
        // gets 8, and that value is stored here.
        entity.setDaily_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DailyBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getDaily_id();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that existing rows may be updated from a bean.
        return true;
    }
    
    /**
     * Properties of entity DailyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property pairs an ordinal, which must equal the cursor offset and the bind index
         * minus one, with the exact column name from createTable. Only this entry is flagged as
         * the primary key.
         */
        public final static Property Daily_id =
                new Property(0, Long.class, "daily_id", true, "DAILY_ID");
        public final static Property Sentence_content =
                new Property(1, String.class, "sentence_content", false, "SENTENCE_CONTENT");
        public final static Property Sentence_translation =
                new Property(2, String.class, "sentence_translation", false, "SENTENCE_TRANSLATION");
        public final static Property Sentence_grade =
                new Property(3, Integer.class, "sentence_grade", false, "SENTENCE_GRADE");
        public final static Property Sentence_level =
                new Property(4, Integer.class, "sentence_level", false, "SENTENCE_LEVEL");
        public final static Property Score =
                new Property(5, Integer.class, "score", false, "SCORE");
        public final static Property Score_best =
                new Property(6, Integer.class, "score_best", false, "SCORE_BEST");
        /**
         * Declared as Boolean for queries, though the column holds 0/1 integers, as bindValues
         * shows.
         */
        public final static Property Isdone =
                new Property(7, Boolean.class, "isdone", false, "ISDONE");
        public final static Property Isupload =
                new Property(8, Boolean.class, "isupload", false, "ISUPLOAD");
        /**
         * Declared as Date, though the column holds epoch milliseconds.
         */
        public final static Property Upload_time =
                new Property(9, java.util.Date.class, "upload_time", false, "UPLOAD_TIME");
        public final static Property Mp3_url =
                new Property(10, String.class, "mp3_url", false, "MP3_URL");
        public final static Property Mp3 = new Property(11, String.class, "mp3", false, "MP3");
        public final static Property Mp3_time =
                new Property(12, Integer.class, "mp3_time", false, "MP3_TIME");
        public final static Property Words_score =
                new Property(13, String.class, "words_score", false, "WORDS_SCORE");
        /**
         * Ordinal 14 is the last column; a new column would take ordinal 15, bind index 16 and
         * cursor offset 15.
         */
        public final static Property Double_score =
                new Property(14, Double.class, "double_score", false, "DOUBLE_SCORE");
    }
}
