/*
 * Holds a single result with a title, message, image, a promoted value and a nested user rank, all
 * read through getters only.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

public class RanksBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String message;
        private String image;
        /**
         * promoted and rank are Strings, not flags or numbers, so callers compare or parse them
         * themselves; each is null when not set.
         */
        private String promoted;
        private UserInfoBean userInfo;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getImage() {
            return image;
        }

        public String getPromoted() {
            return promoted;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            private String rank;

            public String getRank() {
                return rank;
            }
        }
    }
}
