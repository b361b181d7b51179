/*
 * Holds one comment row: its id, the id of the student job it belongs to, and its text. A row can
 * be built empty, from an id alone, or from all three values.
 */
package me.dorbevo.talk.android.phone.dao;

/**
 * Entity mapped to table "COMMENT".
 */
public class Comment {

    /**
     * A boxed Long, so an id can be null, as the first two constructors leave every id they do not
     * set.
     */
    private Long comment_id;
    private Long stu_job_id;
    private String content;

    public Comment() {
    }

    public Comment(Long comment_id) {
        this.comment_id = comment_id;
    }

    public Comment(Long comment_id, Long stu_job_id, String content) {
        this.comment_id = comment_id;
        this.stu_job_id = stu_job_id;
        this.content = content;
    }

    public Long getComment_id() {
        return comment_id;
    }

    public void setComment_id(Long comment_id) {
        this.comment_id = comment_id;
    }

    public Long getStu_job_id() {
        return stu_job_id;
    }

    public void setStu_job_id(Long stu_job_id) {
        this.stu_job_id = stu_job_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
