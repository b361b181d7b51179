/*
 * Describes a home-page response under one DataBean: a state string and two lists. LiveBean
 * entries carry ids, teacher, start time, an int live_state and labels, and VodBean entries carry
 * series, teacher, price and signup fields. All fields are private with getters only, so they are
 * set by reflection-based binding and are never changed here.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class LiveHomeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String state;
        private List<LiveBean> live;
        private List<VodBean> vod;

        public String getState() {
            return state;
        }

        /**
         * Both lists are returned as held, not copied, and are null when nothing bound them.
         */
        public List<LiveBean> getLive() {
            return live;
        }

        public List<VodBean> getVod() {
            return vod;
        }

        public static class LiveBean {

            private String sid;
            private String cid;
            private String name;
            private String teacher;
            private String teacher_avatar;
            private String begin;
            /**
             * The only numeric field in LiveBean; as a primitive it reads 0 when unset.
             */
            private int live_state;
            private List<String> label;

            public String getSid() {
                return sid;
            }

            public String getCid() {
                return cid;
            }

            public String getName() {
                return name;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getTeacher_avatar() {
                return teacher_avatar;
            }

            /**
             * Kept as text, so any time comparison needs parsing in a known format first.
             */
            public String getBegin() {
                return begin;
            }

            public int getLive_state() {
                return live_state;
            }

            public List<String> getLabel() {
                return label;
            }
        }

        public static class VodBean {

            private String id;
            /**
             * A String here but an int in LiveDetailsBean, so a value taken from one type must be
             * converted before it is compared with the other.
             */
            private String is_series;
            private String name;
            private String teacher;
            private String teacher_title;
            private String series_image;
            /**
             * series_num and series_total are text, so comparing them needs parsing, since as
             * strings "9" sorts after "10".
             */
            private String series_num;
            private String series_total;
            private String price;
            private String apply_num;

            public String getId() {
                return id;
            }

            public String getIs_series() {
                return is_series;
            }

            public String getName() {
                return name;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getTeacher_title() {
                return teacher_title;
            }

            public String getSeries_image() {
                return series_image;
            }

            public String getSeries_num() {
                return series_num;
            }

            public String getSeries_total() {
                return series_total;
            }

            public String getPrice() {
                return price;
            }

            public String getApply_num() {
                return apply_num;
            }
        }
    }
}
