/*
 * Holds the home-page reply as three independent lists: columns, series and single courses. Each
 * is a nested class of strings with getters only. Series nest their courses by id, while each
 * single course carries its own course_id and series_id, so both kinds give ids of the same form
 * as the extras MediaPlayActivity reads.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

/**
 * Reply of weicourse/more: the micro-course home page (columns, series courses, single courses).
 */
public class WeiCourseMoreBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The getters hand back these lists directly, so a null field is returned as null, and
         * callers share the same list object.
         */
        private List<Category> category;
        private List<Series> series;
        private List<Notseries> notseries;

        public List<Category> getCategory() {
            return category;
        }

        public List<Series> getSeries() {
            return series;
        }

        public List<Notseries> getNotseries() {
            return notseries;
        }

        /** A column (keyword) of courses. */
        public static class Category {
            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }

        /** A series of courses. */
        public static class Series {
            private String series_id;
            private String series_name;
            private String series_image;
            /**
             * series_num and series_total are strings, so parse them before comparing or summing.
             */
            private String series_num;
            private String series_total;
            /**
             * The free flag is kept per series, matching isfree on single courses.
             */
            private String isfree;
            private List<Courses> courses;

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

            public List<Courses> getCourses() {
                return courses;
            }

            /**
             * Series courses carry only an id, unlike Notseries, which adds name, image and
             * isfree.
             */
            public static class Courses {
                private String course_id;

                public String getCourse_id() {
                    return course_id;
                }
            }
        }

        /** A single course. */
        public static class Notseries {
            private String course_id;
            /**
             * A single course still has a series_id field, under the same name the series entries
             * use.
             */
            private String series_id;
            private String name;
            private String image;
            private String isfree;

            public String getCourse_id() {
                return course_id;
            }

            public String getSeries_id() {
                return series_id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getIsfree() {
                return isfree;
            }
        }
    }
}
