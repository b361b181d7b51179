/*
 * Holds live pre-sale course entries in data. Each ListEntity stores a course id, title, price,
 * image, teacher fields and an int live_state, and keeps its sign-up and course begin and end
 * times as Date values.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.Date;
import java.util.List;

/**
 * 类描述：直播预购课程
 */
public class GetZBYGBean extends BaseBean
{

    public List<ListEntity> data;

    public static class ListEntity
    {
        public Date live_course_begin;
        public Date live_sign_end;
        public int live_state;
        public String live_price;
        public String live_img_path;
        public String live_title;
        public int course_id;
        public String live_teacher_img;
        public String live_teacher_name;
        public Date live_sign_begin;
        public Date live_course_end;
    }
}
