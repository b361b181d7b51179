/*
 * Holds the reward shown after homework is submitted. data is a single ListEntity with an image, a
 * button image, a title, notification text, an event tag, event content and bottom text, all
 * strings behind getters and setters. setList/getList on the outer bean read and write data, which
 * is also public. Both classes implement Serializable, so the reward can be serialized as one
 * unit.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;

/**
 * 类描述：提交作业后的奖励
 */
public class GoldAwardBean extends BaseBean implements Serializable{

    public  ListEntity data;

    /**
     * setList and getList work on data, not on any list, so getList() returns the single
     * ListEntity.
     */
    public void setList(ListEntity list) {
        this.data = list;
    }

    public ListEntity getList() {
        return data;
    }

    public static class ListEntity implements Serializable
    {
        /**
         * All ListEntity fields are private and start null, and each has its own get/set pair.
         */
        private String img;
        private String btn_img;
        private String title;
        private String notifyContent;
        private String event_tag;
        private String event_content;
        private String bottom_content;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNotifyContent() {
            return notifyContent;
        }

        public void setNotifyContent(String notifyContent) {
            this.notifyContent = notifyContent;
        }

        public String getBtn_img() {
            return btn_img;
        }

        public void setBtn_img(String btn_img) {
            this.btn_img = btn_img;
        }

        public String getEvent_tag() {
            return event_tag;
        }

        public void setEvent_tag(String event_tag) {
            this.event_tag = event_tag;
        }

        public String getEvent_content() {
            return event_content;
        }

        public void setEvent_content(String event_content) {
            this.event_content = event_content;
        }

        public String getBottom_content() {
            return bottom_content;
        }

        public void setBottom_content(String bottom_content) {
            this.bottom_content = bottom_content;
        }
    }
}
