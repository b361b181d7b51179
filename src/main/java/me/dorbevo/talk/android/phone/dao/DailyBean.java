/*
 * Holds one row of the DAILY_BEAN table in plain fields, which DailyBeanDao fills from cursors and
 * reads when binding statements. Every field has a boxed type, so null stands for an SQL NULL
 * column: the DAO binds only non-null values and turns NULL cells back into null. The all-fields
 * constructor takes its values in the table's column order, which is the order
 * DailyBeanDao.readEntity passes them.
 */
package me.dorbevo.talk.android.phone.dao;

import java.util.Date;

public class DailyBean {
    
    /**
     * Primary key in the DAILY_ID column. It stays null on a new bean until an insert, after which
     * DailyBeanDao writes the generated row id back here.
     */
    private Long daily_id;
    private String sentence_content;
    private String sentence_translation;
    private Integer sentence_grade;
    private Integer sentence_level;
    private Integer score;
    private Integer score_best;
    /**
     * Like isupload, the DAO stores this as an INTEGER, 1 for true and 0 for false, and any
     * nonzero value reads back as true.
     */
    private Boolean isdone;
    private Boolean isupload;
    /**
     * Stored as its getTime() millisecond count and rebuilt on read with new Date(long).
     */
    private java.util.Date upload_time;
    private String mp3_url;
    private String mp3;
    private Integer mp3_time;
    private String words_score;
    private Double double_score;

    /**
     * Leaves every field null, including the key, so an insert of this bean gets a generated id.
     */
    public DailyBean() {
    }

    public DailyBean(Long daily_id) {
        this.daily_id = daily_id;
    }

    /**
     * Parameter order must match cursor columns offset+0 to offset+14 in DailyBeanDao.readEntity.
     * Several neighbouring parameters share a type, such as the four Integers from sentence_grade
     * to score_best, so a reorder here would still compile but would put values in the wrong
     * fields.
     */
    public DailyBean(Long daily_id, String sentence_content, String sentence_translation, Integer sentence_grade, Integer sentence_level, Integer score, Integer score_best, Boolean isdone, Boolean isupload, java.util.Date upload_time, String mp3_url, String mp3, Integer mp3_time, String words_score, Double double_score) {
        this.daily_id = daily_id;
        this.sentence_content = sentence_content;
        this.sentence_translation = sentence_translation;
        this.sentence_grade = sentence_grade;
        this.sentence_level = sentence_level;
        this.score = score;
        this.score_best = score_best;
        this.isdone = isdone;
        this.isupload = isupload;
        this.upload_time = upload_time;
        this.mp3_url = mp3_url;
        this.mp3 = mp3;
        this.mp3_time = mp3_time;
        this.words_score = words_score;
        this.double_score = double_score;
    }

    public Long getDaily_id() {
        return daily_id;
    }

    public void setDaily_id(Long daily_id) {
        this.daily_id = daily_id;
    }

    public String getSentence_content() {
        return sentence_content;
    }

    public void setSentence_content(String sentence_content) {
        this.sentence_content = sentence_content;
    }

    public String getSentence_translation() {
        return sentence_translation;
    }

    public void setSentence_translation(String sentence_translation) {
        this.sentence_translation = sentence_translation;
    }

    public Integer getSentence_grade() {
        return sentence_grade;
    }

    public void setSentence_grade(Integer sentence_grade) {
        this.sentence_grade = sentence_grade;
    }

    public Integer getSentence_level() {
        return sentence_level;
    }

    public void setSentence_level(Integer sentence_level) {
        this.sentence_level = sentence_level;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getScore_best() {
        return score_best;
    }

    public void setScore_best(Integer score_best) {
        this.score_best = score_best;
    }

    public Boolean getIsdone() {
        return isdone;
    }

    public void setIsdone(Boolean isdone) {
        this.isdone = isdone;
    }

    public Boolean getIsupload() {
        return isupload;
    }

    public void setIsupload(Boolean isupload) {
        this.isupload = isupload;
    }

    public java.util.Date getUpload_time() {
        return upload_time;
    }

    public void setUpload_time(java.util.Date upload_time) {
        this.upload_time = upload_time;
    }

    public String getMp3_url() {
        return mp3_url;
    }

    public void setMp3_url(String mp3_url) {
        this.mp3_url = mp3_url;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public Integer getMp3_time() {
        return mp3_time;
    }

    public void setMp3_time(Integer mp3_time) {
        this.mp3_time = mp3_time;
    }

    public String getWords_score() {
        return words_score;
    }

    public void setWords_score(String words_score) {
        this.words_score = words_score;
    }

    public Double getDouble_score() {
        return double_score;
    }

    public void setDouble_score(Double double_score) {
        this.double_score = double_score;
    }
}
