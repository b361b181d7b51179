/*
 * Carries a daily upload reply: a numeric score plus days, percent and submit time, all three kept
 * as text.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

public class DailyUploadBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is the only numeric field, and it reads 0.0 until set.
         */
        private double score;
        private String days;
        private String percent;
        private String submit_time;

        public double getScore() {
            return score;
        }

        public String getDays() {
            return days;
        }

        public String getPercent() {
            return percent;
        }

        public String getSubmit_time() {
            return submit_time;
        }
    }
}
