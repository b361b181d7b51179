/*
 * Holds a list of entries, each with a tip and lists of grade, must-know, payment, introduction
 * and member-state items. Payment items split into message texts and order options with a duration
 * and prices; introduction items hold lists of titled content with an image and tag. All fields
 * are private with getters only, so each stays null, or 0 for numbers, unless set from outside.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class VipMessageBean extends BaseBean {

    private List<ListEntity> data;

    public List<ListEntity> getData() {
        return data;
    }

    public static class ListEntity {

        private String tip;
        /**
         * grade, mustKnow and for_message entries share the same title and content shape yet are
         * distinct types, so a list of one cannot be assigned to a list of another.
         */
        private List<gradeEntity> grade;
        private List<mustKnowEntity> mustKnow;
        private List<payMessageEntity> payMessage;
        private List<vipIntroduceEntity> vipIntroduce;
        private List<vipMessageEntity> vipMessage;

        public String getTip() {
            return tip;
        }

        public List<gradeEntity> getGrade() {
            return grade;
        }

        public List<mustKnowEntity> getMustKnow() {
            return mustKnow;
        }

        public List<payMessageEntity> getPayMessage() {
            return payMessage;
        }

        public List<vipIntroduceEntity> getVipIntroduce() {
            return vipIntroduce;
        }

        public List<vipMessageEntity> getVipMessage() {
            return vipMessage;
        }

        public static class gradeEntity {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class mustKnowEntity {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class payMessageEntity {

            private List<for_messageEntity> for_message;
            /**
             * for_message and for_order are separate lists; nothing here pairs an order option
             * with a message.
             */
            private List<ForOrderEntity> for_order;

            public List<for_messageEntity> getFor_message() {
                return for_message;
            }

            public List<ForOrderEntity> getFor_order() {
                return for_order;
            }

            public static class for_messageEntity {

                private String title;
                private String content;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }
            }

            public static class ForOrderEntity {

                /**
                 * time is an int, so an option with no time reads as 0.
                 */
                private int time;
                /**
                 * truePrice is a double while oldPrice is a String, so showing or comparing both
                 * needs oldPrice parsed; an unset truePrice reads as 0.0.
                 */
                private double truePrice;
                private String oldPrice;

                public int getTime() {
                    return time;
                }

                public double getTruePrice() {
                    return truePrice;
                }

                public String getOldPrice() {
                    return oldPrice;
                }
            }
        }

        public static class vipIntroduceEntity {

            /**
             * content is a list, so one introduction item may hold several titled blocks, each
             * with its own image and tag.
             */
            private List<contentEntity> content;

            public List<contentEntity> getContent() {
                return content;
            }

            public static class contentEntity {

                private String title;
                private String content;
                private String img;
                private String tag;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getImg() {
                    return img;
                }

                public String getTag() {
                    return tag;
                }
            }
        }

        public static class vipMessageEntity {

            /**
             * canTry is a primitive int, so an unset value reads as 0 and cannot be told apart
             * from an explicit 0.
             */
            private int canTry;
            private String userMessage;

            public int getCanTry() {
                return canTry;
            }

            public String getUserMessage() {
                return userMessage;
            }
        }
    }
}
