/*
 * Describes one homework catalogue with its title, level, timings, scores, payment fields and quiz
 * list. Unlike the response classes beside it, it does not extend BaseBean and holds only these
 * fields.
 */
package me.dorbevo.talk.android.phone.bean;

import java.util.List;

public class HomeWorkCatlogEntity {

    private String title;
    private String description;
    /**
     * Boxed, so it is null when unset, and unboxing it, as in int l = getLevel(), then throws
     * NullPointerException.
     */
    private Integer level;
    /**
     * A primitive long that reads 0 when unset, while the related allow_time and spend_time are
     * Strings that read null.
     */
    private long total_time;
    private String allow_time;
    private String score;
    private String max_score;
    private String commit_time;
    private String spend_time;
    private String comment;
    private String stu_job_id;
    private String book_id;
    private String pay_need;
    private String pay_state;
    private String msg;
    /**
     * The catalogue's quizzes, returned as the list itself rather than a copy.
     */
    private List<HomeWorkCatlogQuiz> quizs;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Integer getLevel() {
        return level;
    }

    public long getTotal_time() {
        return total_time;
    }

    public String getAllow_time() {
        return allow_time;
    }

    public String getScore() {
        return score;
    }

    public String getMax_score() {
        return max_score;
    }

    public String getCommit_time() {
        return commit_time;
    }

    public String getSpend_time() {
        return spend_time;
    }

    public String getComment() {
        return comment;
    }

    public String getStu_job_id() {
        return stu_job_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getPay_need() {
        return pay_need;
    }

    public String getPay_state() {
        return pay_state;
    }

    public String getMsg() {
        return msg;
    }

    public List<HomeWorkCatlogQuiz> getQuizs() {
        return quizs;
    }
}
