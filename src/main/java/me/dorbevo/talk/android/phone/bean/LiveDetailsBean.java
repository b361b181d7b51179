/*
 * Describes one live course in a single DataBean: text fields for display, price and signup count;
 * int flags for series and course state; text ids live_cid, cc_user_id, room, liveid and recordid;
 * lists of labels and times; a plan of CoursePlanBean sessions; and TeacherInfoBean entries.
 * Fields are private with getters only, so binding must set them by reflection.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class LiveDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String description;
        private String cover;
        private String price;
        private String apply_num;
        /**
         * An int here, while LiveHomeBean.VodBean and DorbeVoDoctorBean.WeikeBean hold is_series
         * as a String, so values cannot be compared across these types without converting one
         * side.
         */
        private int is_series;
        /**
         * Primitive, so an unset state reads 0, the same as a real 0.
         */
        private int course_state;
        private String live_cid;
        private String cc_user_id;
        private String room;
        private String liveid;
        private String recordid;
        private List<String> label;
        /**
         * label and time are lists of plain strings, returned as held and null when unbound.
         */
        private List<String> time;
        private List<CoursePlanBean> course_plan;
        private List<TeacherInfoBean> teacher_info;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }

        public String getApply_num() {
            return apply_num;
        }

        public int getIs_series() {
            return is_series;
        }

        public int getCourse_state() {
            return course_state;
        }

        public String getLive_cid() {
            return live_cid;
        }

        public String getCc_user_id() {
            return cc_user_id;
        }

        public String getRoom() {
            return room;
        }

        public String getLiveid() {
            return liveid;
        }

        public String getRecordid() {
            return recordid;
        }

        public List<String> getLabel() {
            return label;
        }

        public List<String> getTime() {
            return time;
        }

        public List<CoursePlanBean> getCourse_plan() {
            return course_plan;
        }

        public List<TeacherInfoBean> getTeacher_info() {
            return teacher_info;
        }

        public static class CoursePlanBean {

            private String live_cid;
            private String live_cname;
            /**
             * Each planned session carries its own state, separate from the course_state of the
             * whole course.
             */
            private int course_state;

            public String getLive_cid() {
                return live_cid;
            }

            public String getLive_cname() {
                return live_cname;
            }

            public int getCourse_state() {
                return course_state;
            }
        }

        public static class TeacherInfoBean {

            private String name;
            private String avatar;
            private String introduce;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getIntroduce() {
                return introduce;
            }
        }
    }
}
