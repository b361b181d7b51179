/*
 * Holds one CENTENCE_BEAN row as fields with getters and setters, and turns its part_id into a
 * PartBean on demand through a DaoSession. That session arrives only through __setDaoSession, so
 * an instance built with a constructor and never attached cannot load its part. getPartBean caches
 * the loaded PartBean with the key it was loaded for, and loads again only when part_id no longer
 * matches that key.
 */
package me.dorbevo.talk.android.phone.db.bean;

import de.greenrobot.dao.DaoException;

import me.dorbevo.talk.android.phone.db.dao.PartBeanDao;
import me.dorbevo.talk.android.phone.db.dao.DaoSession;

/**
 * Entity mapped to table "CENTENCE_BEAN": one sentence of a part, with the student's last answer.
 */
public class CentenceBean {

    /**
     * A boxed Long, so a sentence that has not been stored yet can have a null key.
     */
    private Long centence_id;
    private Long part_id;
    private String english;
    private String url_exemple;
    private String mp3_url;
    private String url_current;
    private Integer seconds;
    private String video_start;
    private String video_end;
    /**
     * Boxed, so done can be null as well as true or false; unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean done;
    private String img_path;
    private String role;
    private String answer;
    private String stu_answer;
    private Double stu_score;
    private String answer_time;
    private Integer mokeTime;
    private String keyword;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * The PartBean this row points to through part_id, kept with the key it was loaded for.
     */
    private PartBean partBean;
    /**
     * Null until the first load; getPartBean compares it with part_id to tell whether the cached
     * partBean is stale.
     */
    private Long partBean__resolvedKey;

    public CentenceBean() {
    }

    public CentenceBean(Long centence_id) {
        this.centence_id = centence_id;
    }

    public CentenceBean(Long centence_id, Long part_id, String english, String url_exemple, String mp3_url, String url_current, Integer seconds, String video_start, String video_end, Boolean done, String img_path, String role, String answer, String stu_answer, Double stu_score, String answer_time, Integer mokeTime, String keyword) {
        this.centence_id = centence_id;
        this.part_id = part_id;
        this.english = english;
        this.url_exemple = url_exemple;
        this.mp3_url = mp3_url;
        this.url_current = url_current;
        this.seconds = seconds;
        this.video_start = video_start;
        this.video_end = video_end;
        this.done = done;
        this.img_path = img_path;
        this.role = role;
        this.answer = answer;
        this.stu_answer = stu_answer;
        this.stu_score = stu_score;
        this.answer_time = answer_time;
        this.mokeTime = mokeTime;
        this.keyword = keyword;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Until this is called daoSession is null, and getPartBean throws DaoException whenever it
        // has to load.
        this.daoSession = daoSession;
    }

    public Long getCentence_id() {
        return centence_id;
    }

    public void setCentence_id(Long centence_id) {
        this.centence_id = centence_id;
    }

    public Long getPart_id() {
        return part_id;
    }

    /**
     * Setting part_id does not clear partBean. Instead the next getPartBean sees the key differ
     * from partBean__resolvedKey and loads again: resolved for 4, then set to 9, the next call
     * loads part 9.
     */
    public void setPart_id(Long part_id) {
        this.part_id = part_id;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getUrl_exemple() {
        return url_exemple;
    }

    public void setUrl_exemple(String url_exemple) {
        this.url_exemple = url_exemple;
    }

    public String getMp3_url() {
        return mp3_url;
    }

    public void setMp3_url(String mp3_url) {
        this.mp3_url = mp3_url;
    }

    public String getUrl_current() {
        return url_current;
    }

    public void setUrl_current(String url_current) {
        this.url_current = url_current;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public String getVideo_start() {
        return video_start;
    }

    public void setVideo_start(String video_start) {
        this.video_start = video_start;
    }

    public String getVideo_end() {
        return video_end;
    }

    public void setVideo_end(String video_end) {
        this.video_end = video_end;
    }

    public Boolean getDone() {
        return done;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getStu_answer() {
        return stu_answer;
    }

    public void setStu_answer(String stu_answer) {
        this.stu_answer = stu_answer;
    }

    public Double getStu_score() {
        return stu_score;
    }

    public void setStu_score(Double stu_score) {
        this.stu_score = stu_score;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public Integer getMokeTime() {
        return mokeTime;
    }

    public void setMokeTime(Integer mokeTime) {
        this.mokeTime = mokeTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** To-one relationship, resolved on first access. */
    public PartBean getPartBean() {
        // part_id is read once into a local, so the compare, load and cache below all use the same
        // value.
        Long __key = this.part_id;
        // Loads again when nothing is resolved yet or part_id has changed since the last load.
        if (partBean__resolvedKey == null || !partBean__resolvedKey.equals(__key)) {
            // Checked only when a load is needed, so a detached entity still returns a part it has
            // already cached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PartBeanDao targetDao = daoSession.getPartBeanDao();
            // When part_id is null, the cache key is stored as null, so the test above passes on
            // every later call and each call comes back to this load.
            PartBean partBeanNew = targetDao.load(__key);
            // Stores the part and its key together under the entity's lock.
            synchronized (this) {
                partBean = partBeanNew;
            	partBean__resolvedKey = __key;
            }
        }
        return partBean;
    }
}
