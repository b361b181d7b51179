/*
 * Models one response that bundles several study summaries under a single DataBean: a grade string
 * with an int modify_grade_status, a daily sentence record, a small and a big exercise entry, and
 * a list of WeikeBean entries. Each nested type is a plain holder whose private fields have only
 * getters, so values are set by reflection-based binding and are never changed through this class.
 * None of the nested types implements Serializable, so Java serialization of a response whose data
 * is filled throws NotSerializableException.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class DorbeVoDoctorBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String grade;
        /**
         * Primitive int, so a missing status reads as 0 and cannot be distinguished from a real 0.
         */
        private int modify_grade_status;
        private SentenceBean sentence;
        private ExerciseSmallBean exercise_small;
        private ExerciseBigBean exercise_big;
        /**
         * Returned as the held list, not a copy, and null when nothing bound it, so loops over it
         * need a null check first.
         */
        private List<WeikeBean> weike;

        public String getGrade() {
            return grade;
        }

        public int getModify_grade_status() {
            return modify_grade_status;
        }

        public SentenceBean getSentence() {
            return sentence;
        }

        public ExerciseSmallBean getExercise_small() {
            return exercise_small;
        }

        public ExerciseBigBean getExercise_big() {
            return exercise_big;
        }

        public List<WeikeBean> getWeike() {
            return weike;
        }

        public static class SentenceBean {

            private String daily_id;
            private String sentence_content;
            /**
             * max_score, percent and total_days are Strings, so arithmetic or comparison needs
             * parsing first, and a null or non-numeric value makes Integer.parseInt throw
             * NumberFormatException.
             */
            private String max_score;
            private String max_score_time;
            private String percent;
            private String total_days;

            public String getDaily_id() {
                return daily_id;
            }

            public String getSentence_content() {
                return sentence_content;
            }

            public String getMax_score() {
                return max_score;
            }

            public String getMax_score_time() {
                return max_score_time;
            }

            public String getPercent() {
                return percent;
            }

            public String getTotal_days() {
                return total_days;
            }
        }

        /**
         * Shares its four fields with ExerciseBigBean but has no common parent with it, so code
         * that treats both alike has to read each one through its own getters.
         */
        public static class ExerciseSmallBean {

            private String job_id;
            private String stu_job_id;
            private String name;
            private String end_time;

            public String getJob_id() {
                return job_id;
            }

            public String getStu_job_id() {
                return stu_job_id;
            }

            public String getName() {
                return name;
            }

            public String getEnd_time() {
                return end_time;
            }
        }

        /**
         * Adds percent and comment to the four fields of ExerciseSmallBean.
         */
        public static class ExerciseBigBean {

            private String job_id;
            private String stu_job_id;
            private String name;
            private String end_time;
            private String percent;
            private String comment;

            public String getJob_id() {
                return job_id;
            }

            public String getStu_job_id() {
                return stu_job_id;
            }

            public String getName() {
                return name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getPercent() {
                return percent;
            }

            public String getComment() {
                return comment;
            }
        }

        public static class WeikeBean {

            private String course_id;
            private String series_id;
            /**
             * is_series and isfree are text, not booleans, so flag tests must compare strings with
             * equals(); == would compare references.
             */
            private String is_series;
            private String name;
            private String image;
            private String isfree;

            public String getCourse_id() {
                return course_id;
            }

            public String getSeries_id() {
                return series_id;
            }

            public String getIs_series() {
                return is_series;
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
