/*
 * Holds one quiz as a plain object: an id, a job link, several text fields, and id, times and
 * count values for each of the read, repeat, recite, listen and write activities. Five done flags
 * mark whether reading, recite, repeat, write and listen are finished. The long constructor fills
 * the first twenty-two declared fields in order. The listen and write fields, quiz_type,
 * score_proportion, writeIsDone and listenIsDone keep their defaults until a setter assigns them.
 * The remaining methods each store or return one field unchanged.
 */
package me.dorbevo.talk.android.phone.dao;

/**
 * Entity mapped to table "QUIZ".
 */
public class Quiz {

    /**
     * A primitive long, so it can never be null; a Quiz made with the no-argument constructor has
     * id 0 until set.
     */
    private long quiz_id;
    /**
     * Wrapper types such as Integer may be null, meaning no value; assigning a null one to an int
     * throws NullPointerException.
     */
    private Integer score;
    /**
     * Nullable, unlike quiz_id.
     */
    private Long stu_job_id;
    private String title;
    private String description;
    private Integer level;
    private String commit_time;
    private String spend_time;
    private String quiz_name;
    private Integer read_quiz_id;
    private Integer read_times;
    private Integer read_count;
    private Integer repeat_quiz_id;
    private Integer repeat_times;
    private Integer repeat_count;
    private Integer recite_quiz_id;
    private Integer recite_times;
    private Integer recite_count;
    /**
     * Plain text; the QUIZ table gains a matching UPLOAD_SPEND_TIME varchar column during a schema
     * upgrade.
     */
    private String upload_spend_time;
    /**
     * Primitive booleans default to false and cannot be null, so a fresh Quiz reads as not done
     * for every activity.
     */
    private boolean readingIsDone;
    private boolean reciteIsDone;
    private boolean repeatIsDone;
    private Integer listen_quiz_id;
    private Integer listen_times;
    private Integer listen_count;
    private Integer write_quiz_id;
    private Integer write_times;

    /**
     * Returns null until setWrite_count is called, since no constructor assigns write_count.
     */
    public Integer getWrite_count() {
        return write_count;
    }

    public void setWrite_count(Integer write_count) {
        this.write_count = write_count;
    }

    /**
     * Declared after its accessors; like the other write fields, it is not set by any constructor.
     */
    private Integer write_count;
    private String quiz_type;
    /**
     * Not covered by the long constructor, so both stay false unless set.
     */
    private boolean writeIsDone;
    private boolean listenIsDone;

    /**
     * Stored as text with no parsing, so whatever format the caller supplies is kept as is.
     */
    public String getScore_proportion() {
        return score_proportion;
    }

    public void setScore_proportion(String score_proportion) {
        this.score_proportion = score_proportion;
    }

    /**
     * Defaults to null; no constructor sets it.
     */
    private String score_proportion;

    public Integer getListen_quiz_id() {
        return listen_quiz_id;
    }

    public void setListen_quiz_id(Integer listen_quiz_id) {
        this.listen_quiz_id = listen_quiz_id;
    }

    public Integer getListen_times() {
        return listen_times;
    }

    public void setListen_times(Integer listen_times) {
        this.listen_times = listen_times;
    }

    public Integer getListen_count() {
        return listen_count;
    }

    public void setListen_count(Integer listen_count) {
        this.listen_count = listen_count;
    }

    public Integer getWrite_quiz_id() {
        return write_quiz_id;
    }

    public void setWrite_quiz_id(Integer write_quiz_id) {
        this.write_quiz_id = write_quiz_id;
    }

    public Integer getWrite_times() {
        return write_times;
    }

    public void setWrite_times(Integer write_times) {
        this.write_times = write_times;
    }

    public boolean isWriteIsDone() {
        return writeIsDone;
    }

    public void setWriteIsDone(boolean writeIsDone) {
        this.writeIsDone = writeIsDone;
    }

    public boolean isListenIsDone() {
        return listenIsDone;
    }

    public void setListenIsDone(boolean listenIsDone) {
        this.listenIsDone = listenIsDone;
    }

    /**
     * Leaves every reference field null and every primitive field at 0 or false.
     */
    public Quiz() {
    }
    /**
     * Sets only the key; all other fields keep their defaults.
     */
    public Quiz(long quiz_id) {
        this.quiz_id = quiz_id;
    }

    /**
     * Arguments map one to one onto fields in declaration order, from quiz_id to repeatIsDone.
     * Passing null for a boxed argument stores null, while the three trailing booleans must always
     * be given.
     */
    public Quiz(long quiz_id, Integer score, Long stu_job_id, String title, String description, Integer level, String commit_time, String spend_time, String quiz_name, Integer read_quiz_id, Integer read_times, Integer read_count, Integer repeat_quiz_id, Integer repeat_times, Integer repeat_count, Integer recite_quiz_id, Integer recite_times, Integer recite_count, String upload_spend_time, boolean readingIsDone, boolean reciteIsDone, boolean repeatIsDone) {
        this.quiz_id = quiz_id;
        this.score = score;
        this.stu_job_id = stu_job_id;
        this.title = title;
        this.description = description;
        this.level = level;
        this.commit_time = commit_time;
        this.spend_time = spend_time;
        this.quiz_name = quiz_name;
        this.read_quiz_id = read_quiz_id;
        this.read_times = read_times;
        this.read_count = read_count;
        this.repeat_quiz_id = repeat_quiz_id;
        this.repeat_times = repeat_times;
        this.repeat_count = repeat_count;
        this.recite_quiz_id = recite_quiz_id;
        this.recite_times = recite_times;
        this.recite_count = recite_count;
        this.upload_spend_time = upload_spend_time;
        this.readingIsDone = readingIsDone;
        this.reciteIsDone = reciteIsDone;
        this.repeatIsDone = repeatIsDone;
    }

    /**
     * Returns null unless set, since quiz_type is outside every constructor.
     */
    public String getQuiz_type() {
        return quiz_type;
    }

    public void setQuiz_type(String quiz_type) {
        this.quiz_type = quiz_type;
    }

    /**
     * Returns 0 for a Quiz built without an id.
     */
    public long getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(long quiz_id) {
        this.quiz_id = quiz_id;
    }

    /**
     * May return null, so a caller unboxing it needs a null check.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Long getStu_job_id() {
        return stu_job_id;
    }

    public void setStu_job_id(Long stu_job_id) {
        this.stu_job_id = stu_job_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getCommit_time() {
        return commit_time;
    }

    public void setCommit_time(String commit_time) {
        this.commit_time = commit_time;
    }

    public String getSpend_time() {
        return spend_time;
    }

    public void setSpend_time(String spend_time) {
        this.spend_time = spend_time;
    }

    public String getQuiz_name() {
        return quiz_name;
    }

    public void setQuiz_name(String quiz_name) {
        this.quiz_name = quiz_name;
    }

    public Integer getRead_quiz_id() {
        return read_quiz_id;
    }

    public void setRead_quiz_id(Integer read_quiz_id) {
        this.read_quiz_id = read_quiz_id;
    }

    public Integer getRead_times() {
        return read_times;
    }

    public void setRead_times(Integer read_times) {
        this.read_times = read_times;
    }

    public Integer getRead_count() {
        return read_count;
    }

    public void setRead_count(Integer read_count) {
        this.read_count = read_count;
    }

    public Integer getRepeat_quiz_id() {
        return repeat_quiz_id;
    }

    public void setRepeat_quiz_id(Integer repeat_quiz_id) {
        this.repeat_quiz_id = repeat_quiz_id;
    }

    public Integer getRepeat_times() {
        return repeat_times;
    }

    public void setRepeat_times(Integer repeat_times) {
        this.repeat_times = repeat_times;
    }

    public Integer getRepeat_count() {
        return repeat_count;
    }

    public void setRepeat_count(Integer repeat_count) {
        this.repeat_count = repeat_count;
    }

    public Integer getRecite_quiz_id() {
        return recite_quiz_id;
    }

    public void setRecite_quiz_id(Integer recite_quiz_id) {
        this.recite_quiz_id = recite_quiz_id;
    }

    public Integer getRecite_times() {
        return recite_times;
    }

    public void setRecite_times(Integer recite_times) {
        this.recite_times = recite_times;
    }

    public Integer getRecite_count() {
        return recite_count;
    }

    public void setRecite_count(Integer recite_count) {
        this.recite_count = recite_count;
    }

    /**
     * Returns whatever text was last stored, or null.
     */
    public String getUpload_spend_time() {
        return upload_spend_time;
    }

    public void setUpload_spend_time(String upload_spend_time) {
        this.upload_spend_time = upload_spend_time;
    }

    /**
     * Returns false until set to true, either here or through the long constructor.
     */
    public boolean isReadingIsDone() {
        return readingIsDone;
    }

    public void setReadingIsDone(boolean readingIsDone) {
        this.readingIsDone = readingIsDone;
    }

    public boolean isReciteIsDone() {
        return reciteIsDone;
    }

    public void setReciteIsDone(boolean reciteIsDone) {
        this.reciteIsDone = reciteIsDone;
    }

    public boolean isRepeatIsDone() {
        return repeatIsDone;
    }

    public void setRepeatIsDone(boolean repeatIsDone) {
        this.repeatIsDone = repeatIsDone;
    }

}
