/*
 * Holds the parsed detail reply: status and message come from BaseBean, and data gives the video
 * id to play and the recommend list that fills the player's grid. Every field has a getter and no
 * setter.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

/**
 * Reply of weicourse/detail: a course and its recommendations (for a series, the first
 * recommendation holds the series' courses).
 */
public class WeiCourseDetailBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * MediaPlayActivity passes this value straight to IjkMediaPlayer.setDataSource.
         */
        private String ccid;
        /**
         * MediaPlayActivity reads this list in two ways: in series mode it uses only element 0 and
         * makes that element's courses the grid cells; otherwise each element is one cell, and a
         * tap opens its first course.
         */
        private List<Recommend> recommend;

        public String getCcid() {
            return ccid;
        }

        public List<Recommend> getRecommend() {
            return recommend;
        }

        public static class Recommend {
            /**
             * Copied into the activity's is_series when this recommendation is tapped, then
             * compared there with "1".
             */
            private String is_series;
            private String series_id;
            private String series_name;
            private String series_image;
            private String series_num;
            private String series_total;
            private List<Courses> courses;

            public String getSeries_id() {
                return series_id;
            }

            public String getIs_series() {
                return is_series;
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

            public List<Courses> getCourses() {
                return courses;
            }

            public static class Courses {
                /**
                 * When this course is tapped in series mode, it becomes the activity's course_id
                 * and isfree becomes its is_free.
                 */
                private String course_id;
                private String name;
                private String image;
                private String isfree;

                public String getCourse_id() {
                    return course_id;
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
}
