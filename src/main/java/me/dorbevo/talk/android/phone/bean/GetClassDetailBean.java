/*
 * Holds course-detail entries in the public data list. Each ListEntity stores a title,
 * description, price, image, teacher fields, a video link, ids and int state codes, and keeps its
 * sign-up and course start and end times as Date values.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 类描述：获取课程详情
 */
public class GetClassDetailBean extends BaseBean
{

    public List<ListEntity> data;

    /**
     * ListEntity implements Serializable, and every field is a String, Date or int, all of which
     * serialize. The outer GetClassDetailBean does not implement Serializable.
     */
    public static class ListEntity implements Serializable
    {
        public String live_description;
        public Date live_sign_begin;
        public String live_price;
        public Date live_course_end;
        public String live_img_path;
        public Date live_sign_end;
        public String live_title;
        public String live_teacher_img;
        public int live_series_id;
        public Date live_course_begin;
        public String live_teacher_name;
        public int live_state;
        public String live_video_link;
        public int live_id;
        public int live_unique_state;
        public String live_teacher_descripe;
        public int courrse_id;
    }
}
