/*
 * Describes one quiz in a homework catalogue: its id, name, type and score share, plus five
 * practice slots of a single PracticeBean type, any of which is null when unset.
 */
package me.dorbevo.talk.android.phone.bean;

public class HomeWorkCatlogQuiz {

    private String quiz_id;
    private String name;
    private String description;
    private String quiz_type;
    private String score_proportion;
    /**
     * All five slots share one type, so one routine can read any of them, but each slot needs its
     * own null check.
     */
    private PracticeBean listen;
    private PracticeBean write;
    private PracticeBean reading;
    private PracticeBean repeat;
    private PracticeBean recite;

    public String getQuiz_id() {
        return quiz_id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getQuiz_type() {
        return quiz_type;
    }

    public String getScore_proportion() {
        return score_proportion;
    }

    public PracticeBean getListen() {
        return listen;
    }

    public PracticeBean getWrite() {
        return write;
    }

    public PracticeBean getReading() {
        return reading;
    }

    public PracticeBean getRepeat() {
        return repeat;
    }

    public PracticeBean getRecite() {
        return recite;
    }

    /**
     * State of one kind of practice (listen, write, reading, repeat, recite) in the quiz.
     */
    public static class PracticeBean {

        /**
         * Boxed Integers that are null when unset. == compares identity, so values outside the
         * Integer cache (-128 to 127) can compare unequal even when they are equal in value.
         */
        private Integer hw_quiz_id;
        private Integer times;
        /**
         * Primitive, so an unset flag reads false.
         */
        private boolean is_done;

        public Integer getHw_quiz_id() {
            return hw_quiz_id;
        }

        public Integer getTimes() {
            return times;
        }

        public boolean is_done() {
            return is_done;
        }
    }
}
