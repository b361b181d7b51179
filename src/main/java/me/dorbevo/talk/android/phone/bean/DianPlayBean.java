/*
 * Describes a course-play response as a tree. The root holds one DataBean, which splits into the
 * course's entries (CourseContentBean with its CoursesBean list and a series total) and its
 * introduction (CourseIntroduceBean with labels and TeacherIntroduceBean entries). No constructor
 * or setter fills the private fields except setPlay, so they are set only by reflection-based
 * binding or Java deserialization, and they are read back through the getters. Every type in the
 * tree implements Serializable, because serializing the root walks each reachable object and a
 * non-serializable one would raise NotSerializableException.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested types, so each one is derived from the
 * class shape. Adding, removing or retyping a field changes it, and an instance serialized before
 * that change then fails to read back with InvalidClassException.
 */
public class DianPlayBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private CourseContentBean course_content;
        private CourseIntroduceBean course_introduce;

        public CourseContentBean getCourse_content() {
            return course_content;
        }

        public CourseIntroduceBean getCourse_introduce() {
            return course_introduce;
        }

        public static class CourseContentBean implements Serializable {

            /**
             * The getter returns this list itself, not a copy, so a setPlay call on one of its
             * entries is seen by every holder of this bean; the list is null when nothing bound
             * it.
             */
            private List<CoursesBean> courses;
            /**
             * A count kept as text, so numeric use needs parsing, and Integer.parseInt(null)
             * throws NumberFormatException.
             */
            private String series_total;

            public List<CoursesBean> getCourses() {
                return courses;
            }

            public String getSeries_total() {
                return series_total;
            }

            public static class CoursesBean implements Serializable {

                private String id;
                private String ccid;
                private String name;
                private String apply_num;
                /**
                 * Primitive, so an unset value reads 0 and cannot be told apart from a real 0.
                 */
                private int is_lock;
                private String isfree;
                /**
                 * Starts false and changes only through setPlay.
                 */
                private boolean play;

                public String getId() {
                    return id;
                }

                public String getCcid() {
                    return ccid;
                }

                public String getName() {
                    return name;
                }

                public String getApply_num() {
                    return apply_num;
                }

                public int getIs_lock() {
                    return is_lock;
                }

                public String getIsfree() {
                    return isfree;
                }

                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }
            }
        }

        public static class CourseIntroduceBean implements Serializable {

            private String name;
            private String description;
            private String msg;
            private String apply_num;
            private List<String> label;
            private List<TeacherIntroduceBean> teacher_introduce;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getMsg() {
                return msg;
            }

            public String getApply_num() {
                return apply_num;
            }

            public List<String> getLabel() {
                return label;
            }

            public List<TeacherIntroduceBean> getTeacher_introduce() {
                return teacher_introduce;
            }

            public static class TeacherIntroduceBean implements Serializable {

                private String name;
                private String teacher;
                private String avatar;
                private String introduce;

                public String getName() {
                    return name;
                }

                public String getTeacher() {
                    return teacher;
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
}
