/*
 * Holds a ranking response: DataBean carries a message, a total, one MyBean entry in my and a list
 * of RankBean entries. MyBean and RankBean declare the same eight fields except that order is a
 * String in MyBean and an int in RankBean, so code matching the entry in my against the ranking
 * list has to convert one side. Every class here implements Serializable, and every value except
 * RankBean.order is kept as text.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EveryDayExerciseBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All four fields are null until set; none of them has a default value.
     */
    public static class DataBean implements Serializable {

        private String message;
        /**
         * total is kept as a String, so a caller needing a number must parse it and deal with null
         * or non-numeric text first.
         */
        private String total;
        private MyBean my;
        /**
         * setRank stores the caller's list itself, so its order and contents are exactly what the
         * caller supplied; nothing here sorts by order.
         */
        private List<RankBean> rank;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public MyBean getMy() {
            return my;
        }

        public void setMy(MyBean my) {
            this.my = my;
        }

        public List<RankBean> getRank() {
            return rank;
        }

        public void setRank(List<RankBean> rank) {
            this.rank = rank;
        }

        /**
         * Every field is a String, including score, spend_time and order, so numeric comparisons
         * need parsing first; compared as text, "10" sorts before "9".
         */
        public static class MyBean implements Serializable {

            private String user_id;
            private String real_name;
            private String score;
            private String avatar;
            private String max_score_time;
            private String mp3;
            /**
             * A String here but an int in RankBean; to compare the two, parse this value, e.g.
             * Integer.parseInt("3") gives 3, which throws NumberFormatException on null or
             * non-numeric text.
             */
            private String order;
            private String spend_time;

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getMax_score_time() {
                return max_score_time;
            }

            public void setMax_score_time(String max_score_time) {
                this.max_score_time = max_score_time;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getMp3() {
                return mp3;
            }

            public void setMp3(String mp3) {
                this.mp3 = mp3;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getSpend_time() {
                return spend_time;
            }

            public void setSpend_time(String spend_time) {
                this.spend_time = spend_time;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Same fields as MyBean but with order as an int, so a newly built RankBean reads order 0
         * until it is set.
         */
        public static class RankBean implements Serializable {

            private String user_id;
            private String real_name;
            private String score;
            private String avatar;
            private String max_score_time;
            private String mp3;
            private int order;
            private String spend_time;

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public String getMax_score_time() {
                return max_score_time;
            }

            public void setMax_score_time(String max_score_time) {
                this.max_score_time = max_score_time;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getMp3() {
                return mp3;
            }

            public void setMp3(String mp3) {
                this.mp3 = mp3;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getSpend_time() {
                return spend_time;
            }

            public void setSpend_time(String spend_time) {
                this.spend_time = spend_time;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
