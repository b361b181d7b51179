/*
 * Mutable record for one unit of a textbook. It pairs the unit's own id and name with the
 * textbook's id, name, subject and cover, plus practice settings and results such as score level,
 * time limits, scores and completion. All twenty-two fields are boxed types or Strings, so each
 * may be null. The class holds no logic beyond three constructors and a getter and setter for
 * every field.
 */
package me.dorbevo.talk.android.phone.db.bean;

public class UnitBean {

    /**
     * Boxed Long key, so a unit can exist with no id until one is known.
     */
    private Long unit_id;
    private String  unit_name;
    /**
     * textbook_id is an Integer while unit_id is a Long, so moving a value between them needs an
     * explicit conversion.
     */
    private Integer textbook_id;
    private String textbook_name;
    private Integer textbook_subject;
    /**
     * insert_time is a Long whose unit and epoch are not fixed here, so every reader and writer
     * must agree on one.
     */
    private Long insert_time;
    private Integer category;
    private String book_cover;
    private String score_level;
    /**
     * is_default and exercise_status are Integer codes rather than booleans, so null, zero and any
     * other number are all storable.
     */
    private Integer is_default;
    private Integer exercise_status;
    /**
     * allow_time is a String, unlike the Integer time fields further down, so any parsing of it
     * happens outside this class.
     */
    private String allow_time;
    private String book_type;
    /**
     * time_unlimited and num_unlimited are Integer codes too. Nothing here checks them against
     * allow_time or any count.
     */
    private Integer time_unlimited;
    private Integer num_unlimited;
    /**
     * practice_time_user and preview_time_user are independent Integers; neither is summed into
     * total_time by this class.
     */
    private Integer practice_time_user;
    private Integer preview_time_user;
    private Integer total_score;
    private Integer total_time;
    /**
     * isdone is an Integer, not a Boolean, so a null here is distinct from a zero.
     */
    private Integer isdone;
    private Integer listening_num;
    /**
     * practice_id is a String even though the other ids are numeric.
     */
    private String practice_id;

    public UnitBean() {
    }

    public UnitBean(Long unit_id) {
        this.unit_id = unit_id;
    }

    /**
     * The constructor takes twenty-two positional arguments in field order. time_unlimited through
     * listening_num are eight Integers in a row, so a swapped pair there compiles and runs
     * unnoticed.
     */
    public UnitBean(Long unit_id, String unit_name, Integer textbook_id, String textbook_name, Integer textbook_subject, Long insert_time, Integer category, String book_cover, String score_level, Integer is_default, Integer exercise_status, String allow_time, String book_type, Integer time_unlimited, Integer num_unlimited, Integer practice_time_user, Integer preview_time_user, Integer total_score, Integer total_time, Integer isdone, Integer listening_num, String practice_id) {
        this.unit_id = unit_id;
        this.unit_name = unit_name;
        this.textbook_id = textbook_id;
        this.textbook_name = textbook_name;
        this.textbook_subject = textbook_subject;
        this.insert_time = insert_time;
        this.category = category;
        this.book_cover = book_cover;
        this.score_level = score_level;
        this.is_default = is_default;
        this.exercise_status = exercise_status;
        this.allow_time = allow_time;
        this.book_type = book_type;
        this.time_unlimited = time_unlimited;
        this.num_unlimited = num_unlimited;
        this.practice_time_user = practice_time_user;
        this.preview_time_user = preview_time_user;
        this.total_score = total_score;
        this.total_time = total_time;
        this.isdone = isdone;
        this.listening_num = listening_num;
        this.practice_id = practice_id;
    }

    public Long getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(Long unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public Integer getTextbook_id() {
        return textbook_id;
    }

    public void setTextbook_id(Integer textbook_id) {
        this.textbook_id = textbook_id;
    }

    public String getTextbook_name() {
        return textbook_name;
    }

    public void setTextbook_name(String textbook_name) {
        this.textbook_name = textbook_name;
    }

    public Integer getTextbook_subject() {
        return textbook_subject;
    }

    public void setTextbook_subject(Integer textbook_subject) {
        this.textbook_subject = textbook_subject;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getBook_cover() {
        return book_cover;
    }

    public void setBook_cover(String book_cover) {
        this.book_cover = book_cover;
    }

    public String getScore_level() {
        return score_level;
    }

    public void setScore_level(String score_level) {
        this.score_level = score_level;
    }

    public Integer getIs_default() {
        return is_default;
    }

    public void setIs_default(Integer is_default) {
        this.is_default = is_default;
    }

    public Integer getExercise_status() {
        return exercise_status;
    }

    public void setExercise_status(Integer exercise_status) {
        this.exercise_status = exercise_status;
    }

    public String getAllow_time() {
        return allow_time;
    }

    public void setAllow_time(String allow_time) {
        this.allow_time = allow_time;
    }

    public String getBook_type() {
        return book_type;
    }

    public void setBook_type(String book_type) {
        this.book_type = book_type;
    }

    public Integer getTime_unlimited() {
        return time_unlimited;
    }

    public void setTime_unlimited(Integer time_unlimited) {
        this.time_unlimited = time_unlimited;
    }

    public Integer getNum_unlimited() {
        return num_unlimited;
    }

    public void setNum_unlimited(Integer num_unlimited) {
        this.num_unlimited = num_unlimited;
    }

    public Integer getPractice_time_user() {
        return practice_time_user;
    }

    public void setPractice_time_user(Integer practice_time_user) {
        this.practice_time_user = practice_time_user;
    }

    public Integer getPreview_time_user() {
        return preview_time_user;
    }

    public void setPreview_time_user(Integer preview_time_user) {
        this.preview_time_user = preview_time_user;
    }

    public Integer getTotal_score() {
        return total_score;
    }

    public void setTotal_score(Integer total_score) {
        this.total_score = total_score;
    }

    public Integer getTotal_time() {
        return total_time;
    }

    public void setTotal_time(Integer total_time) {
        this.total_time = total_time;
    }

    /**
     * Returns the boxed value unchanged. Unboxing it to int while it is null throws
     * NullPointerException.
     */
    public Integer getIsdone() {
        return isdone;
    }

    public void setIsdone(Integer isdone) {
        this.isdone = isdone;
    }

    public Integer getListening_num() {
        return listening_num;
    }

    public void setListening_num(Integer listening_num) {
        this.listening_num = listening_num;
    }

    /**
     * Returns the stored string without any conversion to a number.
     */
    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

}
