/*
 * Models a contest with a contest link, the details shown before applying, and the per-stage state
 * after applying. DataBean splits into BeforeApplyBean and AlreayApplyBean; the latter holds eight
 * stage slots, a pre and a final copy of four kinds, and several slots share one nested type. Each
 * stage that reaches a paper or mock exam does so through CompetionBean, whose HomeworkMessageBean
 * gives the exam's id, title and end time. All fields are private with getters only, so they stay
 * null unless set reflectively.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class OralContestBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String competition_url;
        /**
         * before_apply and alreay_apply are separate objects that nothing here ties together, so a
         * caller should null-check each one rather than assume either is set.
         */
        private BeforeApplyBean before_apply;
        private AlreayApplyBean alreay_apply;

        public String getCompetition_url() {
            return competition_url;
        }

        public BeforeApplyBean getBefore_apply() {
            return before_apply;
        }

        public AlreayApplyBean getAlreay_apply() {
            return alreay_apply;
        }

        /**
         * Carries what a student sees before applying: title and id, background and success texts,
         * a detail list, a message block and a price block.
         */
        public static class BeforeApplyBean {

            private String title;
            private String competition_id;
            private String competition_apply_background;
            private String competition_apply_success;
            /**
             * competition_detail is a list of id and name pairs, so it may be empty, or null when
             * it was never set.
             */
            private List<CompetitionDetailBean> competition_detail;
            private CompetitionMessageBean competition_message;
            /**
             * The price is a String inside CompetitionPriceBean, paired with its own content text,
             * so it must be parsed before any arithmetic.
             */
            private CompetitionPriceBean competition_price;

            public String getTitle() {
                return title;
            }

            public String getCompetition_id() {
                return competition_id;
            }

            public String getCompetition_apply_background() {
                return competition_apply_background;
            }

            public String getCompetition_apply_success() {
                return competition_apply_success;
            }

            public List<CompetitionDetailBean> getCompetition_detail() {
                return competition_detail;
            }

            public CompetitionMessageBean getCompetition_message() {
                return competition_message;
            }

            public CompetitionPriceBean getCompetition_price() {
                return competition_price;
            }

            /**
             * One id and name pair in the contest detail list; both are strings.
             */
            public static class CompetitionDetailBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            /**
             * Holds a title and content pair for the contest message.
             */
            public static class CompetitionMessageBean {

                private String title;
                private String content;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }
            }

            public static class CompetitionPriceBean {

                private String price;
                private String content;

                public String getPrice() {
                    return price;
                }

                public String getContent() {
                    return content;
                }
            }
        }

        /**
         * Only the stage the student is in is present; the others are null.
         */
        public static class AlreayApplyBean {

            /**
             * The pre and final fields mirror each other: the before, begin and result slots reuse
             * the same types in both rounds, and only the mock slots use two different types.
             */
            private BeforeCompetitionBean pre_before_competition;
            private PreMokaoCompetitionBean pre_mokao_competition;
            private BeginCompetitionBean pre_begin_competition;
            private ResultCompetitionBean pre_result_competition;
            /**
             * Same type as pre_before_competition, so code that handles one before stage can take
             * either field.
             */
            private BeforeCompetitionBean final_before_competition;
            /**
             * FinalMokaoCompetitionBean differs from PreMokaoCompetitionBean only in naming its
             * exam getter getCompetion_mokao_fin, so a method written for one type does not accept
             * the other.
             */
            private FinalMokaoCompetitionBean final_mokao_competition;
            private BeginCompetitionBean final_begin_competition;
            private ResultCompetitionBean final_result_competition;

            public BeforeCompetitionBean getPre_before_competition() {
                return pre_before_competition;
            }

            public PreMokaoCompetitionBean getPre_mokao_competition() {
                return pre_mokao_competition;
            }

            public BeginCompetitionBean getPre_begin_competition() {
                return pre_begin_competition;
            }

            public ResultCompetitionBean getPre_result_competition() {
                return pre_result_competition;
            }

            public BeforeCompetitionBean getFinal_before_competition() {
                return final_before_competition;
            }

            public FinalMokaoCompetitionBean getFinal_mokao_competition() {
                return final_mokao_competition;
            }

            public BeginCompetitionBean getFinal_begin_competition() {
                return final_begin_competition;
            }

            public ResultCompetitionBean getFinal_result_competition() {
                return final_result_competition;
            }

            /**
             * Shared by the pre and final before stages: a message, a day value kept as a String,
             * and a link to check.
             */
            public static class BeforeCompetitionBean {

                private String msg;
                private String day;
                private String check_url;

                public String getMsg() {
                    return msg;
                }

                public String getDay() {
                    return day;
                }

                public String getCheck_url() {
                    return check_url;
                }
            }

            /**
             * Pre-round mock stage: message and day text plus the assigned exam in
             * competion_mokao.
             */
            public static class PreMokaoCompetitionBean {

                private String msg;
                private String day;
                private CompetionBean competion_mokao;

                public String getMsg() {
                    return msg;
                }

                public String getDay() {
                    return day;
                }

                public CompetionBean getCompetion_mokao() {
                    return competion_mokao;
                }
            }

            /**
             * Final-round mock stage; its exam sits in competion_mokao_fin instead of
             * competion_mokao.
             */
            public static class FinalMokaoCompetitionBean {

                private String msg;
                private String day;
                private CompetionBean competion_mokao_fin;

                public String getMsg() {
                    return msg;
                }

                public String getDay() {
                    return day;
                }

                public CompetionBean getCompetion_mokao_fin() {
                    return competion_mokao_fin;
                }
            }

            /**
             * Shared by both begin stages; it holds only the exam, with no message or day.
             */
            public static class BeginCompetitionBean {

                private CompetionBean competion_paper;

                public CompetionBean getCompetion_paper() {
                    return competion_paper;
                }
            }

            /**
             * Shared by both result stages; it holds only a check link.
             */
            public static class ResultCompetitionBean {

                private String check_url;

                public String getCheck_url() {
                    return check_url;
                }
            }

            /**
             * The paper or mock exam the student was given; homework_student_id is empty until one is assigned.
             */
            public static class CompetionBean {

                /**
                 * Being a String, an unassigned id is empty text rather than 0, so callers test
                 * its length, and test for null too, since nothing here gives it a default.
                 */
                private String homework_student_id;
                private String message;
                private HomeworkMessageBean homework_message;

                public String getHomework_student_id() {
                    return homework_student_id;
                }

                public String getMessage() {
                    return message;
                }

                public HomeworkMessageBean getHomework_message() {
                    return homework_message;
                }
            }

            /**
             * end_time is a String, so any deadline check against it must parse it first.
             */
            public static class HomeworkMessageBean {

                private String id;
                private String title;
                private String end_time;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getEnd_time() {
                    return end_time;
                }
            }
        }
    }
}
