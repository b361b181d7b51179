/*
 * Holds one PART_BEAN row as a mutable bean whose sixteen boxed fields may all be null, and links
 * the row to its parent lesson through lesson_id. A DaoSession handed in through __setDaoSession
 * lets getLessonBean load that LessonBean with the session's LessonBeanDao. getLessonBean caches
 * the result together with the key it was loaded for, and loads again whenever lesson_id no longer
 * equals that key. Without a session the lookup throws, so only beans attached to a session can
 * follow the link.
 */
package me.dorbevo.talk.android.phone.db.bean;

import de.greenrobot.dao.DaoException;

import me.dorbevo.talk.android.phone.db.dao.LessonBeanDao;
import me.dorbevo.talk.android.phone.db.dao.DaoSession;

/**
 * Entity mapped to table "PART_BEAN": one part (quiz) of a lesson.
 */
public class PartBean {

    private Long part_id;
    /**
     * Foreign key to the parent lesson; getLessonBean compares it with lessonBean__resolvedKey to
     * decide whether the cached lessonBean is still valid.
     */
    private Long lesson_id;
    private String part_name;
    private String video_path;
    private Integer click_number;
    private Integer score_proportion;
    private Integer practice_quizs_id;
    private Integer paly_times;
    private String mp4_star;
    private String type_code;
    private String description;
    private String homework_type;
    private String score;
    private String quiz_type;
    private Integer sort;
    private Double fractions_proportion;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * The LessonBean this row points to through lesson_id, kept with the key it was loaded for.
     */
    private LessonBean lessonBean;
    /**
     * Key the cached lessonBean was loaded with; null means nothing has been resolved yet, so the
     * next getLessonBean call loads.
     */
    private Long lessonBean__resolvedKey;

    public PartBean() {
    }

    public PartBean(Long part_id) {
        this.part_id = part_id;
    }

    /**
     * Fills every column at once, with arguments in the same order as the fields above; swapping
     * two arguments of the same type, such as two Strings or two Integers, still compiles but
     * stores each value in the wrong field.
     */
    public PartBean(Long part_id, Long lesson_id, String part_name, String video_path, Integer click_number, Integer score_proportion, Integer practice_quizs_id, Integer paly_times, String mp4_star, String type_code, String description, String homework_type, String score, String quiz_type, Integer sort, Double fractions_proportion) {
        this.part_id = part_id;
        this.lesson_id = lesson_id;
        this.part_name = part_name;
        this.video_path = video_path;
        this.click_number = click_number;
        this.score_proportion = score_proportion;
        this.practice_quizs_id = practice_quizs_id;
        this.paly_times = paly_times;
        this.mp4_star = mp4_star;
        this.type_code = type_code;
        this.description = description;
        this.homework_type = homework_type;
        this.score = score;
        this.quiz_type = quiz_type;
        this.sort = sort;
        this.fractions_proportion = fractions_proportion;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Must be called before getLessonBean needs a load; while this is null, such a call throws
        // DaoException.
        this.daoSession = daoSession;
    }

    public Long getPart_id() {
        return part_id;
    }

    public void setPart_id(Long part_id) {
        this.part_id = part_id;
    }

    public Long getLesson_id() {
        return lesson_id;
    }

    /**
     * Changing the key does not clear lessonBean; the next getLessonBean sees that the key differs
     * from lessonBean__resolvedKey and loads the new parent.
     */
    public void setLesson_id(Long lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public Integer getClick_number() {
        return click_number;
    }

    public void setClick_number(Integer click_number) {
        this.click_number = click_number;
    }

    public Integer getScore_proportion() {
        return score_proportion;
    }

    public void setScore_proportion(Integer score_proportion) {
        this.score_proportion = score_proportion;
    }

    public Integer getPractice_quizs_id() {
        return practice_quizs_id;
    }

    public void setPractice_quizs_id(Integer practice_quizs_id) {
        this.practice_quizs_id = practice_quizs_id;
    }

    public Integer getPaly_times() {
        return paly_times;
    }

    public void setPaly_times(Integer paly_times) {
        this.paly_times = paly_times;
    }

    public String getMp4_star() {
        return mp4_star;
    }

    public void setMp4_star(String mp4_star) {
        this.mp4_star = mp4_star;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHomework_type() {
        return homework_type;
    }

    public void setHomework_type(String homework_type) {
        this.homework_type = homework_type;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getQuiz_type() {
        return quiz_type;
    }

    public void setQuiz_type(String quiz_type) {
        this.quiz_type = quiz_type;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Double getFractions_proportion() {
        return fractions_proportion;
    }

    public void setFractions_proportion(Double fractions_proportion) {
        this.fractions_proportion = fractions_proportion;
    }

    /** To-one relationship, resolved on first access. */
    public LessonBean getLessonBean() {
        // Reads the key once so the check, the load and the stored resolved key all use the same
        // value.
        Long __key = this.lesson_id;
        // Loads again when nothing is resolved yet or lesson_id has changed since the last load.
        if (lessonBean__resolvedKey == null || !lessonBean__resolvedKey.equals(__key)) {
            // Checked only when a load is needed, so a bean that already resolved its parent keeps
            // returning it without a session as long as lesson_id is unchanged.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LessonBeanDao targetDao = daoSession.getLessonBeanDao();
            // When lesson_id is null the resolved key is stored as null, so the first test of the
            // condition above holds again and every later call repeats this load.
            LessonBean lessonBeanNew = targetDao.load(__key);
            // The parent and its key are written together under the bean's own lock, so code that
            // synchronizes on this bean never sees one updated without the other.
            synchronized (this) {
                lessonBean = lessonBeanNew;
            	lessonBean__resolvedKey = __key;
            }
        }
        // Returns the cached parent, which is whatever the last load produced for the current
        // lesson_id.
        return lessonBean;
    }
}
