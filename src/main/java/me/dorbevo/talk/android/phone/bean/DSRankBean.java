/*
 * Carries a ranking reply: the current user's name, avatar and score, plus a list of entries with
 * the same three fields and a commit time.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class DSRankBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * userInfo and list are held separately, and nothing here ties the user to an entry in the
         * list.
         */
        private UserInfoBean userInfo;
        private List<ListBean> list;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class UserInfoBean {

            private String real_name;
            private String avatar;
            /**
             * The score is text, not a number, here and in each list entry, so text order and
             * numeric order can differ: as text "9" sorts after "10".
             */
            private String score;

            public String getReal_name() {
                return real_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getScore() {
                return score;
            }
        }

        public static class ListBean {

            private String real_name;
            private String avatar;
            private String score;
            /**
             * Only the list entries carry a commit time.
             */
            private String commit_time;

            public String getReal_name() {
                return real_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getScore() {
                return score;
            }

            public String getCommit_time() {
                return commit_time;
            }
        }
    }
}
