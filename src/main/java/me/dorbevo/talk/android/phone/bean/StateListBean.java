/*
 * Describes a block with ids, an image, address and detail text, and a list of entries, each with
 * dates, rules, status numbers and a nested homework summary. Fields are private with getters
 * only.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class StateListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cp_id;
        private String gp_id;
        private String cp_img;
        private String cp_address;
        private String cp_detail;
        /**
         * list may be null or empty; nothing here initializes it.
         */
        private List<ListBean> list;

        public String getCp_id() {
            return cp_id;
        }

        public String getGp_id() {
            return gp_id;
        }

        public String getCp_img() {
            return cp_img;
        }

        public String getCp_address() {
            return cp_address;
        }

        public String getCp_detail() {
            return cp_detail;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String title;
            private String name;
            /**
             * start and end are Strings, so ordering or range checks need the caller to parse
             * them.
             */
            private String start;
            private String end;
            private String img;
            /**
             * rule is a list of strings, so one entry may carry several rule lines or none.
             */
            private List<String> rule;
            /**
             * The int status fields here (black, lock_status, can_pay, lastStage, stage_status,
             * homework_status) default to 0 when unset, so a missing value reads the same as an
             * explicit 0.
             */
            private int black;
            private int lock_status;
            /**
             * isCharge and be_promoted are Strings while can_pay and the status fields are ints,
             * so each must be tested in its own type.
             */
            private String isCharge;
            private int can_pay;
            private String result;
            private String result_url;
            private int lastStage;
            private String be_promoted;
            private int stage_status;
            private int homework_status;
            /**
             * homework is an object reference, so it is null when unset and must be checked before
             * its fields are read.
             */
            private HomeworkBean homework;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public String getImg() {
                return img;
            }

            public List<String> getRule() {
                return rule;
            }

            public int getBlack() {
                return black;
            }

            public int getLock_status() {
                return lock_status;
            }

            public String getIsCharge() {
                return isCharge;
            }

            public int getCan_pay() {
                return can_pay;
            }

            public String getResult() {
                return result;
            }

            public String getResult_url() {
                return result_url;
            }

            public int getLastStage() {
                return lastStage;
            }

            public String getBe_promoted() {
                return be_promoted;
            }

            public int getStage_status() {
                return stage_status;
            }

            public int getHomework_status() {
                return homework_status;
            }

            public HomeworkBean getHomework() {
                return homework;
            }

            /**
             * Homework summary for one entry; is_done, max_score and prize are all Strings, so a
             * done check compares text and a score must be parsed.
             */
            public static class HomeworkBean {

                private String is_done;
                private String max_score;
                private String prize;

                public String getIs_done() {
                    return is_done;
                }

                public String getMax_score() {
                    return max_score;
                }

                public String getPrize() {
                    return prize;
                }
            }
        }
    }
}
