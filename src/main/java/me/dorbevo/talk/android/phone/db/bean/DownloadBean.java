/*
 * Mutable record for one download entry: a Long id plus name, numeric state, progress, message,
 * subject and category. Every field is a boxed type or String, so any of them can be null. Three
 * constructors cover empty, id-only and fully populated instances, and the rest is plain
 * accessors.
 */
package me.dorbevo.talk.android.phone.db.bean;

public class DownloadBean {

    /**
     * Boxed Long, so an unset id stays null rather than zero.
     */
    private Long download_id;
    private String download_name;
    /**
     * State, subject and category are Integer codes whose meanings this class does not fix or
     * check.
     */
    private Integer download_state;
    /**
     * Progress is stored exactly as given; nothing here limits it to a range.
     */
    private Integer download_progress;
    private String download_message;
    private Integer download_subject;
    private Integer download_category;

    public DownloadBean() {
    }

    public DownloadBean(Long download_id) {
        this.download_id = download_id;
    }

    /**
     * Arguments follow field order. State, progress, subject and category share the Integer type,
     * so swapping any two of them still compiles and silently stores the wrong values.
     */
    public DownloadBean(Long download_id, String download_name, Integer download_state, Integer download_progress, String download_message, Integer download_subject, Integer download_category) {
        this.download_id = download_id;
        this.download_name = download_name;
        this.download_state = download_state;
        this.download_progress = download_progress;
        this.download_message = download_message;
        this.download_subject = download_subject;
        this.download_category = download_category;
    }

    public Long getDownload_id() {
        return download_id;
    }

    public void setDownload_id(Long download_id) {
        this.download_id = download_id;
    }

    public String getDownload_name() {
        return download_name;
    }

    public void setDownload_name(String download_name) {
        this.download_name = download_name;
    }

    public Integer getDownload_state() {
        return download_state;
    }

    public void setDownload_state(Integer download_state) {
        this.download_state = download_state;
    }

    public Integer getDownload_progress() {
        return download_progress;
    }

    public void setDownload_progress(Integer download_progress) {
        this.download_progress = download_progress;
    }

    public String getDownload_message() {
        return download_message;
    }

    public void setDownload_message(String download_message) {
        this.download_message = download_message;
    }

    public Integer getDownload_subject() {
        return download_subject;
    }

    public void setDownload_subject(Integer download_subject) {
        this.download_subject = download_subject;
    }

    public Integer getDownload_category() {
        return download_category;
    }

    public void setDownload_category(Integer download_category) {
        this.download_category = download_category;
    }
}
