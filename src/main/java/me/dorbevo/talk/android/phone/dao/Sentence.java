/*
 * Holds one row of the SENTENCE table as a mutable object. SentenceDao builds instances from
 * cursor rows through the full constructor, refills them through the setters, and reads them
 * through the getters when binding statements. Apart from id, every field has a boxed type, so a
 * NULL column stays null in memory and is written back as NULL. No value is checked or derived
 * here: each setter stores its argument as given.
 */
package me.dorbevo.talk.android.phone.dao;

// KEEP INCLUDES - put your custom includes here
// KEEP INCLUDES END
/**
 * Entity mapped to table "SENTENCE".
 */
public class Sentence {

    /**
     * Primary key, mapped to the _id column. Because it is a primitive it can never be null, so a
     * new instance holds 0 until it is set or until SentenceDao assigns the row id after an
     * insert.
     */
    private long id;
    private Long sentence_id;
    private Long hw_quiz_id;
    private Long stu_job_id;
    private Long quiz_id;
    private String en;
    private String mp3;
    /**
     * Stored in an INTEGER column as 1 for true and 0 for false; null means the column is NULL.
     */
    private Boolean stu_done;
    private String stu_mp3;
    /**
     * Kept as text, unlike current_score, which is an Integer, so it is never parsed as a number
     * in this class or its DAO.
     */
    private String stu_score;
    private String current_mp3;
    /**
     * Boxed so that a missing score is null rather than 0; SentenceDao binds it as a long and
     * reads it back with getInt.
     */
    private Integer current_score;
    private String current_words_score;
    private String words_score;
    private Integer stu_seconds;
    private Integer current_stu_seconds;
    private String mp3_url;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public Sentence() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public Sentence(long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order 0 to 16, which SentenceDao.readEntity relies on
     * when it passes cursor values by position. Reordering them would silently swap columns of the
     * same type, such as the several Long ids or the String fields.
     */
    public Sentence(long id, Long sentence_id, Long hw_quiz_id, Long stu_job_id, Long quiz_id, String en, String mp3, Boolean stu_done, String stu_mp3, String stu_score, String current_mp3, Integer current_score, String current_words_score, String words_score, Integer stu_seconds, Integer current_stu_seconds, String mp3_url) {
        this.id = id;
        this.sentence_id = sentence_id;
        this.hw_quiz_id = hw_quiz_id;
        this.stu_job_id = stu_job_id;
        this.quiz_id = quiz_id;
        this.en = en;
        this.mp3 = mp3;
        this.stu_done = stu_done;
        this.stu_mp3 = stu_mp3;
        this.stu_score = stu_score;
        this.current_mp3 = current_mp3;
        this.current_score = current_score;
        this.current_words_score = current_words_score;
        this.words_score = words_score;
        this.stu_seconds = stu_seconds;
        this.current_stu_seconds = current_stu_seconds;
        this.mp3_url = mp3_url;
    }

    // KEEP CONSTRUCTORS AND METHODS - put your custom constructors and
    // methods here
    // KEEP CONSTRUCTORS AND METHODS END

    public long getId() {
        return id;
    }

    /**
     * Also called by SentenceDao after an insert, to store the row id that SQLite assigned.
     */
    public void setId(long id) {
        this.id = id;
    }

    public Long getSentence_id() {
        return sentence_id;
    }

    public void setSentence_id(Long sentence_id) {
        this.sentence_id = sentence_id;
    }

    public Long getHw_quiz_id() {
        return hw_quiz_id;
    }

    public void setHw_quiz_id(Long hw_quiz_id) {
        this.hw_quiz_id = hw_quiz_id;
    }

    public Long getStu_job_id() {
        return stu_job_id;
    }

    public void setStu_job_id(Long stu_job_id) {
        this.stu_job_id = stu_job_id;
    }

    public Long getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(Long quiz_id) {
        this.quiz_id = quiz_id;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public Boolean getStu_done() {
        return stu_done;
    }

    public void setStu_done(Boolean stu_done) {
        this.stu_done = stu_done;
    }

    public String getStu_mp3() {
        return stu_mp3;
    }

    public void setStu_mp3(String stu_mp3) {
        this.stu_mp3 = stu_mp3;
    }

    public String getStu_score() {
        return stu_score;
    }

    public void setStu_score(String stu_score) {
        this.stu_score = stu_score;
    }

    public String getCurrent_mp3() {
        return current_mp3;
    }

    public void setCurrent_mp3(String current_mp3) {
        this.current_mp3 = current_mp3;
    }

    public Integer getCurrent_score() {
        return current_score;
    }

    public void setCurrent_score(Integer current_score) {
        this.current_score = current_score;
    }

    public String getCurrent_words_score() {
        return current_words_score;
    }

    public void setCurrent_words_score(String current_words_score) {
        this.current_words_score = current_words_score;
    }

    public String getWords_score() {
        return words_score;
    }

    public void setWords_score(String words_score) {
        this.words_score = words_score;
    }

    public Integer getStu_seconds() {
        return stu_seconds;
    }

    public void setStu_seconds(Integer stu_seconds) {
        this.stu_seconds = stu_seconds;
    }

    public Integer getCurrent_stu_seconds() {
        return current_stu_seconds;
    }

    public void setCurrent_stu_seconds(Integer current_stu_seconds) {
        this.current_stu_seconds = current_stu_seconds;
    }

    public String getMp3_url() {
        return mp3_url;
    }

    public void setMp3_url(String mp3_url) {
        this.mp3_url = mp3_url;
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
