/*
 * Holds the result of a submission, with data as a DataEntity whose max_score and commit_time are
 * strings and whose score is a double, each behind a getter and a setter.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

public class SubmitBean extends BaseBean
{

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String max_score;
        private String commit_time;
        /**
         * score is a primitive double, so it reads 0.0 when never set, while max_score is a String
         * that reads null. Comparing the two needs max_score parsed first.
         */
        private double score;

        public String getMax_score() {
            return max_score;
        }

        public void setMax_score(String max_score) {
            this.max_score = max_score;
        }

        public void setCommit_time(String commit_time) {
            this.commit_time = commit_time;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getCommit_time() {
            return commit_time;
        }

        public double getScore() {
            return score;
        }
    }
}
