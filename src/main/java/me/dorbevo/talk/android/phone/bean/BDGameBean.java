/*
 * Describes a nested competition reply. The data payload holds one competition with its apply
 * record and joined group, two URL strings, and a list of stages. Each stage carries orders, group
 * prices, work records, payment and availability flags, and a paper message. Gson's
 * @SerializedName binds JSON keys that differ from field names: "status" onto each statusX field
 * and "passPer-statage" onto passPerstatage. Every other field binds under its own name by
 * default, and all levels are static nested classes with pass-through accessors that neither
 * validate nor copy values.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.dorbevo.talk.android.phone.activity.BDGameActivity;

/**
 * Adds only the data field on top of BaseBean; whatever BaseBean declares is inherited unchanged.
 */
public class BDGameBean extends BaseBean {

    /**
     * Null until set or until a payload containing a "data" key is parsed; callers reaching into
     * competition or stages must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CompetitionBean competition;
        private String competition_url;
        private String competition_reAdress;
        /**
         * One entry per stage of the competition. The list is returned by reference, so a caller
         * that sorts or edits it changes the list every other holder of this bean sees.
         */
        private List<CompetitionStBean> competitionSt;

        public String getCompetition_reAdress() {
            return competition_reAdress;
        }

        public void setCompetition_reAdress(String competition_reAdress) {
            this.competition_reAdress = competition_reAdress;
        }

        public CompetitionBean getCompetition() {
            return competition;
        }

        public void setCompetition(CompetitionBean competition) {
            this.competition = competition;
        }

        public String getCompetition_url() {
            return competition_url;
        }

        public void setCompetition_url(String competition_url) {
            this.competition_url = competition_url;
        }

        public List<CompetitionStBean> getCompetitionSt() {
            return competitionSt;
        }

        public void setCompetitionSt(List<CompetitionStBean> competitionSt) {
            this.competitionSt = competitionSt;
        }

        /**
         * Every value here is text, including ids, the gold coin amount and the begin and end
         * values; numeric or date use needs parsing at the call site.
         */
        public static class CompetitionBean {

            private String id;
            private String cp_name;
            private String cp_type;
            private String cp_groups;
            private String cp_area;
            private String cp_explain;
            private String cp_image;
            /**
             * Text, so Integer.parseInt throws on null or on values like "5.0"; guard before using
             * it as a number.
             */
            private String cp_gold_coin;
            private String cp_result;
            private String cp_book_id;
            private String cp_stage_num;
            /**
             * cp_begin and cp_end are stored exactly as received; no parsing or ordering check
             * ties cp_begin to come before cp_end.
             */
            private String cp_begin;
            private String cp_end;
            /**
             * Gson reads and writes this through the JSON key "status", but the Java accessor is
             * getStatusX(), so a search for getStatus() will not find uses of this value.
             */
            @SerializedName("status")
            private String statusX;
            /**
             * Null when the reply carries no "apply" object; its nested joingroup can likewise be
             * null independently.
             */
            private ApplyBean apply;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCp_name() {
                return cp_name;
            }

            public void setCp_name(String cp_name) {
                this.cp_name = cp_name;
            }

            public String getCp_type() {
                return cp_type;
            }

            public void setCp_type(String cp_type) {
                this.cp_type = cp_type;
            }

            public String getCp_groups() {
                return cp_groups;
            }

            public void setCp_groups(String cp_groups) {
                this.cp_groups = cp_groups;
            }

            public String getCp_area() {
                return cp_area;
            }

            public void setCp_area(String cp_area) {
                this.cp_area = cp_area;
            }

            public String getCp_explain() {
                return cp_explain;
            }

            public void setCp_explain(String cp_explain) {
                this.cp_explain = cp_explain;
            }

            public String getCp_image() {
                return cp_image;
            }

            public void setCp_image(String cp_image) {
                this.cp_image = cp_image;
            }

            public String getCp_gold_coin() {
                return cp_gold_coin;
            }

            public void setCp_gold_coin(String cp_gold_coin) {
                this.cp_gold_coin = cp_gold_coin;
            }

            public String getCp_result() {
                return cp_result;
            }

            public void setCp_result(String cp_result) {
                this.cp_result = cp_result;
            }

            public String getCp_book_id() {
                return cp_book_id;
            }

            public void setCp_book_id(String cp_book_id) {
                this.cp_book_id = cp_book_id;
            }

            public String getCp_stage_num() {
                return cp_stage_num;
            }

            public void setCp_stage_num(String cp_stage_num) {
                this.cp_stage_num = cp_stage_num;
            }

            public String getCp_begin() {
                return cp_begin;
            }

            public void setCp_begin(String cp_begin) {
                this.cp_begin = cp_begin;
            }

            public String getCp_end() {
                return cp_end;
            }

            public void setCp_end(String cp_end) {
                this.cp_end = cp_end;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public ApplyBean getApply() {
                return apply;
            }

            public void setApply(ApplyBean apply) {
                this.apply = apply;
            }

            /**
             * Links one competition (cp_id) to a group (gp_id) and a stage value, all as text,
             * plus the joined group's details.
             */
            public static class ApplyBean {

                private String id;
                private String cp_id;
                private String gp_id;
                private String cp_stage;
                /**
                 * Its cp_id is a separate copy from the outer cp_id; nothing here checks that the
                 * two agree.
                 */
                private JoingroupBean joingroup;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCp_id() {
                    return cp_id;
                }

                public void setCp_id(String cp_id) {
                    this.cp_id = cp_id;
                }

                public String getGp_id() {
                    return gp_id;
                }

                public void setGp_id(String gp_id) {
                    this.gp_id = gp_id;
                }

                public String getCp_stage() {
                    return cp_stage;
                }

                public void setCp_stage(String cp_stage) {
                    this.cp_stage = cp_stage;
                }

                public JoingroupBean getJoingroup() {
                    return joingroup;
                }

                public void setJoingroup(JoingroupBean joingroup) {
                    this.joingroup = joingroup;
                }

                /**
                 * Also maps the JSON "status" key onto its own statusX, so the competition, the
                 * joined group and each stage have distinct status values under the same key name.
                 */
                public static class JoingroupBean {

                    private String id;
                    private String cp_id;
                    private String gp_name;
                    /**
                     * create_time and modify_time are kept as text with no conversion, so ordering
                     * them as strings is only correct if every value has the same fixed-width
                     * format.
                     */
                    private String create_time;
                    private String modify_time;
                    /**
                     * Text, so string comparison gives "10" before "2"; parse it before ordering
                     * groups.
                     */
                    private String lesson_order;
                    @SerializedName("status")
                    private String statusX;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getCp_id() {
                        return cp_id;
                    }

                    public void setCp_id(String cp_id) {
                        this.cp_id = cp_id;
                    }

                    public String getGp_name() {
                        return gp_name;
                    }

                    public void setGp_name(String gp_name) {
                        this.gp_name = gp_name;
                    }

                    public String getCreate_time() {
                        return create_time;
                    }

                    public void setCreate_time(String create_time) {
                        this.create_time = create_time;
                    }

                    public String getModify_time() {
                        return modify_time;
                    }

                    public void setModify_time(String modify_time) {
                        this.modify_time = modify_time;
                    }

                    public String getLesson_order() {
                        return lesson_order;
                    }

                    public void setLesson_order(String lesson_order) {
                        this.lesson_order = lesson_order;
                    }

                    public String getStatusX() {
                        return statusX;
                    }

                    public void setStatusX(String statusX) {
                        this.statusX = statusX;
                    }
                }
            }
        }

        /**
         * Describes one stage. Most fields come straight from JSON, while state is typed by
         * BDGameActivity.State. needPay, canPay, canDo and havePaper are ints that read 0 when the
         * key is absent or null in the JSON, since Gson leaves primitives at their default then.
         */
        public static class CompetitionStBean {

            private String id;
            private String cp_id;
            private String st_name;
            private String book_unit_id;
            private String pay_start;
            private String pay_end;
            private String st_img;
            private String st_start;
            private String st_end;
            private String st_charge;
            private String st_order;
            /**
             * Declared as Object, so Gson fills it with whatever shape arrives: a string becomes
             * String, a number Double, an object a map, an array a list. Callers must check the
             * runtime type before casting.
             */
            private Object st_unlock_cd;
            private String st_rule;
            private String st_result;
            private String st_result_time;
            private String st_type;
            /**
             * Bound to the JSON key "status" like the other statusX fields; read it through
             * getStatusX().
             */
            @SerializedName("status")
            private String statusX;
            /**
             * Bound to the key "passPer_statage" with an underscore, and distinct from
             * passPerstatage below, which reads "passPer-statage" with a hyphen. The two are
             * separate values of different types and are never synchronised.
             */
            private String passPer_statage;

            public String getPassPer_statage() {
                return passPer_statage;
            }

            public void setPassPer_statage(String passPer_statage) {
                this.passPer_statage = passPer_statage;
            }

            /**
             * Fields may be declared after methods in Java; these still belong to the class and
             * Gson binds them like the ones above.
             */
            private String competition_re_url;
            private String st_test_name;
            /**
             * The hyphen in the key cannot appear in a Java name, hence the annotation. As an int,
             * a JSON value of 80 or "80" is accepted, but 80.5 or "abc" makes Gson throw and fails
             * the whole parse instead of truncating.
             */
            @SerializedName("passPer-statage")
            private int passPerstatage;
            /**
             * Typed by a nested type of BDGameActivity, so this bean compiles only together with
             * that activity class; the value is stored and returned exactly as given.
             */
            private BDGameActivity.State state;
            /**
             * order, groupprice and work are null when their keys are missing, and empty when the
             * JSON has an empty array; check for both before indexing.
             */
            private List<OrderBean> order;
            private List<GrouppriceBean> groupprice;
            private List<WorkBean> work;
            /**
             * needPay, canPay, canDo and havePaper are plain ints; nothing here restricts them to
             * 0 and 1, so any integer the JSON holds is kept.
             */
            private int needPay;
            /**
             * This stage-level price is separate from each GrouppriceBean price; nothing here
             * picks one over the other or keeps them equal.
             */
            private String price;
            private int canPay;
            private int canDo;
            private int havePaper;
            /**
             * Null when absent; otherwise holds is_down and work_id as text.
             */
            private PaperMeaasgeBean paperMeaasge;

            public List<OrderBean> getOrder() {
                return order;
            }

            public void setOrder(List<OrderBean> order) {
                this.order = order;
            }

            public String getCompetition_re_url() {
                return competition_re_url;
            }

            public void setCompetition_re_url(String competition_re_url) {
                this.competition_re_url = competition_re_url;
            }

            public BDGameActivity.State getState() {
                return state;
            }

            public void setState(BDGameActivity.State state) {
                this.state = state;
            }

            public String getSt_test_name() {
                return st_test_name;
            }

            public void setSt_test_name(String st_test_name) {
                this.st_test_name = st_test_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCp_id() {
                return cp_id;
            }

            public void setCp_id(String cp_id) {
                this.cp_id = cp_id;
            }

            public String getSt_name() {
                return st_name;
            }

            public void setSt_name(String st_name) {
                this.st_name = st_name;
            }

            public String getBook_unit_id() {
                return book_unit_id;
            }

            public void setBook_unit_id(String book_unit_id) {
                this.book_unit_id = book_unit_id;
            }

            public String getPay_start() {
                return pay_start;
            }

            public void setPay_start(String pay_start) {
                this.pay_start = pay_start;
            }

            public String getPay_end() {
                return pay_end;
            }

            public void setPay_end(String pay_end) {
                this.pay_end = pay_end;
            }

            public String getSt_img() {
                return st_img;
            }

            public void setSt_img(String st_img) {
                this.st_img = st_img;
            }

            public String getSt_start() {
                return st_start;
            }

            public void setSt_start(String st_start) {
                this.st_start = st_start;
            }

            public String getSt_end() {
                return st_end;
            }

            public void setSt_end(String st_end) {
                this.st_end = st_end;
            }

            public String getSt_charge() {
                return st_charge;
            }

            public void setSt_charge(String st_charge) {
                this.st_charge = st_charge;
            }

            public String getSt_order() {
                return st_order;
            }

            public void setSt_order(String st_order) {
                this.st_order = st_order;
            }

            public Object getSt_unlock_cd() {
                return st_unlock_cd;
            }

            public void setSt_unlock_cd(Object st_unlock_cd) {
                this.st_unlock_cd = st_unlock_cd;
            }

            public String getSt_rule() {
                return st_rule;
            }

            public void setSt_rule(String st_rule) {
                this.st_rule = st_rule;
            }

            public String getSt_result() {
                return st_result;
            }

            public void setSt_result(String st_result) {
                this.st_result = st_result;
            }

            public String getSt_result_time() {
                return st_result_time;
            }

            public void setSt_result_time(String st_result_time) {
                this.st_result_time = st_result_time;
            }

            public String getSt_type() {
                return st_type;
            }

            public void setSt_type(String st_type) {
                this.st_type = st_type;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public int getPassPerstatage() {
                return passPerstatage;
            }

            public void setPassPerstatage(int passPerstatage) {
                this.passPerstatage = passPerstatage;
            }

            public int getNeedPay() {
                return needPay;
            }

            public void setNeedPay(int needPay) {
                this.needPay = needPay;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getCanPay() {
                return canPay;
            }

            public void setCanPay(int canPay) {
                this.canPay = canPay;
            }

            public int getCanDo() {
                return canDo;
            }

            public void setCanDo(int canDo) {
                this.canDo = canDo;
            }

            public int getHavePaper() {
                return havePaper;
            }

            public void setHavePaper(int havePaper) {
                this.havePaper = havePaper;
            }

            public PaperMeaasgeBean getPaperMeaasge() {
                return paperMeaasge;
            }

            public void setPaperMeaasge(PaperMeaasgeBean paperMeaasge) {
                this.paperMeaasge = paperMeaasge;
            }

            public List<GrouppriceBean> getGroupprice() {
                return groupprice;
            }

            public void setGroupprice(List<GrouppriceBean> groupprice) {
                this.groupprice = groupprice;
            }

            public List<WorkBean> getWork() {
                return work;
            }

            public void setWork(List<WorkBean> work) {
                this.work = work;
            }


            /**
             * Links an order number to a group, stage and user, all as text, with an optional
             * allorder record. Its fields are declared after the accessors below.
             */
            public static class OrderBean {
                private String od_id;
                private String gp_id;

                public String getOd_id() {
                    return od_id;
                }

                public void setOd_id(String od_id) {
                    this.od_id = od_id;
                }

                public String getGp_id() {
                    return gp_id;
                }

                public void setGp_id(String gp_id) {
                    this.gp_id = gp_id;
                }

                public String getSt_id() {
                    return st_id;
                }

                public void setSt_id(String st_id) {
                    this.st_id = st_id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getOrder_number() {
                    return order_number;
                }

                public void setOrder_number(String order_number) {
                    this.order_number = order_number;
                }

                public AllorderBean getAllorder() {
                    return allorder;
                }

                public void setAllorder(AllorderBean allorder) {
                    this.allorder = allorder;
                }

                /**
                 * Declared after the methods that use them, which Java permits; moving them does
                 * not change behaviour.
                 */
                private String st_id;
                private String user_id;
                private String order_number;
                private AllorderBean allorder;

                /**
                 * Holds its own order_number, separate from the enclosing OrderBean's
                 * order_number; the two may differ and nothing here compares them.
                 */
                public static class AllorderBean {

                    private String order_number;
                    /**
                     * The payment state is kept as text, so compare it with equals() on the string
                     * value, not by parsing.
                     */
                    private String pay_state;

                    public String getPay_state() {
                        return pay_state;
                    }

                    public void setPay_state(String pay_state) {
                        this.pay_state = pay_state;
                    }

                    public String getOrder_number() {
                        return order_number;
                    }

                    public void setOrder_number(String order_number) {
                        this.order_number = order_number;
                    }
                }
            }

            /**
             * score and max_score are text. To get a ratio, parse both: "45" and "50" give 45.0 /
             * 50.0 = 0.9. A "0" max_score gives Infinity or NaN rather than an exception when
             * divided as doubles.
             */
            public static class WorkBean {

                private String id;
                private String user_id;
                private String cp_id;
                private String st_id;
                private String cp_homework_id;
                private String score;
                private String max_score;
                /**
                 * Typed as Object like st_unlock_cd, so Gson stores a String, Double, map, list or
                 * null depending on what the JSON holds.
                 */
                private Object commit_time;
                /**
                 * A text flag; compare it with equals(), since a null value makes
                 * is_done.equals(...) throw NullPointerException.
                 */
                private String is_done;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getCp_id() {
                    return cp_id;
                }

                public void setCp_id(String cp_id) {
                    this.cp_id = cp_id;
                }

                public String getSt_id() {
                    return st_id;
                }

                public void setSt_id(String st_id) {
                    this.st_id = st_id;
                }

                public String getCp_homework_id() {
                    return cp_homework_id;
                }

                public void setCp_homework_id(String cp_homework_id) {
                    this.cp_homework_id = cp_homework_id;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getMax_score() {
                    return max_score;
                }

                public void setMax_score(String max_score) {
                    this.max_score = max_score;
                }

                public Object getCommit_time() {
                    return commit_time;
                }

                public void setCommit_time(Object commit_time) {
                    this.commit_time = commit_time;
                }

                public String getIs_done() {
                    return is_done;
                }

                public void setIs_done(String is_done) {
                    this.is_done = is_done;
                }
            }

            /**
             * A price for one group on one stage, keyed by gp_id and st_id as text; finding the
             * price for a group means scanning the list for a matching gp_id.
             */
            public static class GrouppriceBean {

                private String gp_id;
                private String st_id;
                private String price;

                public String getSt_id() {
                    return st_id;
                }

                public void setSt_id(String st_id) {
                    this.st_id = st_id;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getGp_id() {
                    return gp_id;
                }

                public void setGp_id(String gp_id) {
                    this.gp_id = gp_id;
                }
            }
            /**
             * Two text values, is_down and work_id; work_id can be matched against WorkBean ids by
             * string equality.
             */
            public static class PaperMeaasgeBean  {

                private String is_down;
                private String work_id;

                public String getIs_down() {
                    return is_down;
                }

                public void setIs_down(String is_down) {
                    this.is_down = is_down;
                }

                public String getWork_id() {
                    return work_id;
                }

                public void setWork_id(String work_id) {
                    this.work_id = work_id;
                }
            }
        }
    }
}
