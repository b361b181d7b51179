/*
 * Describes a list of live items, each with a price, labels, teacher entries and time entries,
 * read through getters only. The fields have no setters, so each stays null unless it is set
 * reflectively from outside the class.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class MoreLiveBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String live_sid;
        private String name;
        private String cover;
        /**
         * price and apply_num are Strings rather than numbers, so callers must parse them before
         * comparing or adding.
         */
        private String price;
        private String is_series;
        private String apply_num;
        private List<String> label;
        /**
         * teacher_info and time are lists, so one live item may carry several teachers and several
         * begin times, or none when a list is empty or null.
         */
        private List<TeacherInfoBean> teacher_info;
        private List<TimeBean> time;

        public String getLive_sid() {
            return live_sid;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }

        public String getIs_series() {
            return is_series;
        }

        public String getApply_num() {
            return apply_num;
        }

        public List<String> getLabel() {
            return label;
        }

        public List<TeacherInfoBean> getTeacher_info() {
            return teacher_info;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public static class TeacherInfoBean {

            private String name;
            private String avatar;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        public static class TimeBean {

            private String begin;

            public String getBegin() {
                return begin;
            }
        }
    }
}
