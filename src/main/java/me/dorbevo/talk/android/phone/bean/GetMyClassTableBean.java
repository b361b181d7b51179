/*
 * Holds the user's live-class list in data. Each DataEntity stores a course id, title, price,
 * teacher and image fields, html, api and replay URLs, and live_state as a string, and keeps its
 * course and sign-up times as Date values.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.Date;
import java.util.List;

/**
 * 类描述：我的直播列表
 */
public class GetMyClassTableBean extends BaseBean
{

    public List<DataEntity> data;

    public static class DataEntity
    {
        public Date live_course_begin;
        public Date live_sign_end;
        public String live_price;
        public String api_url;
        public int course_id;
        public Date live_course_end;
        public String live_teacher_img;
        public String live_img_path;
        public String live_teacher_name;
        public Date live_sign_begin;
        public String html_url;
        public String live_state;
        public String replay_url;
        public String live_title;
    }
}
