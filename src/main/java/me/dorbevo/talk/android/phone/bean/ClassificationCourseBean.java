/*
 * Carries a list of course entries, each a DataEntity holding teacher and image strings, a title,
 * two start-time strings, a float price and an integer course id. The outer bean only stores and
 * returns the list, and DataEntity is a plain holder with getters and setters and no logic of its
 * own.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

/**
 * ClassificationCourse的javabean
 */

public class ClassificationCourseBean extends BaseBean{
    /**
     * setData stores the caller's list itself, not a copy, so later edits to that list show
     * through getData; it is null until set.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Fields carry no access modifier, so code in the same package can read them directly as well
     * as through the accessors. This class does not implement Serializable.
     */
    public static class DataEntity{

      String live_teacher_img;
      String live_teacher_name;
      String live_img_path;
      String live_title;
      String live_sign_begin;
      String live_course_begin;
      /**
       * A float keeps about seven significant digits, so 19.9 is stored as the nearest float, and
       * widening it to double for arithmetic shows 19.899999618530273.
       */
      float live_price;
      /**
       * Primitive, so a new entity reads 0 until set, which cannot be told apart from a real id of
       * 0.
       */
      int course_id;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getLive_teacher_img() {
            return live_teacher_img;
        }

        public void setLive_teacher_img(String live_teacher_img) {
            this.live_teacher_img = live_teacher_img;
        }

        public String getLive_teacher_name() {
            return live_teacher_name;
        }

        public void setLive_teacher_name(String live_teacher_name) {
            this.live_teacher_name = live_teacher_name;
        }

        public String getLive_img_path() {
            return live_img_path;
        }

        public void setLive_img_path(String live_img_path) {
            this.live_img_path = live_img_path;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getLive_sign_begin() {
            return live_sign_begin;
        }

        public void setLive_sign_begin(String live_sign_begin) {
            this.live_sign_begin = live_sign_begin;
        }

        public String getLive_course_begin() {
            return live_course_begin;
        }

        public void setLive_course_begin(String live_course_begin) {
            this.live_course_begin = live_course_begin;
        }

        public float getLive_price() {
            return live_price;
        }

        public void setLive_price(float live_price) {
            this.live_price = live_price;
        }

    }
}
