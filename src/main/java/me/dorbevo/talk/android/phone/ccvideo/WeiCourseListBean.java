/*
 * Holds one page of the list reply as a flat list of entries, each either a series or a single
 * course with its courses nested inside. All values are strings or lists, and every field has a
 * getter only.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

/**
 * Reply of weicourse/list: one page of a column's courses.
 */
public class WeiCourseListBean extends BaseBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String is_series;
        private String series_id;
        private String series_name;
        private String series_image;
        /**
         * These counts are kept as strings, so callers must parse them before doing arithmetic.
         */
        private String series_num;
        private String series_total;
        /**
         * In this reply the free flag sits on the entry, whereas the detail reply puts it on each
         * course.
         */
        private String isfree;
        private String keywords;
        private List<Courses> courses;

        /** "1": a series, "0": a single course. */
        public String getIs_series() {
            return is_series;
        }

        public String getSeries_id() {
            return series_id;
        }

        public String getSeries_name() {
            return series_name;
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

        public String getIsfree() {
            return isfree;
        }

        public String getKeywords() {
            return keywords;
        }

        public List<Courses> getCourses() {
            return courses;
        }

        public static class Courses {
            /**
             * Each nested course carries only its id and teacher; names and images are given at
             * entry level.
             */
            private String course_id;
            private String teacher;

            public String getCourse_id() {
                return course_id;
            }

            public String getTeacher() {
                return teacher;
            }
        }
    }
}
