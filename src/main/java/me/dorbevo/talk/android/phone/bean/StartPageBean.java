/*
 * Holds one image, link and title, read through getters; each string stays null unless set from
 * outside, so check it before loading or opening it.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

public class StartPageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String image;
        private String link;
        private String title;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
