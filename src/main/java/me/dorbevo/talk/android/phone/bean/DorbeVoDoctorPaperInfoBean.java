/*
 * Models a competition response as a tree of plain holders: data holds a count, a Share block and
 * a list of ConpetitionBean entries, and each entry nests apply details, a paper message, a
 * nowstatement with its own list of work records, and a list of groups. None of the classes has
 * logic; getters and setters pass values and list references straight through. Every class in the
 * tree implements Serializable, and Gson's @SerializedName binds the JSON key status to a field
 * named statusX in GroupBean and NowstatementBean.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field, so each nested type also declares
 * Serializable; the Object-typed fields further down serialize only if the value stored in them at
 * run time is itself serializable.
 */
public class DorbeVoDoctorPaperInfoBean extends BaseBean implements Serializable {

    /**
     * Null until set, so callers must check it before reaching into count, share or conpetition.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * count is text; turning it into a number needs parsing, and Integer.parseInt throws
         * NumberFormatException on null or on an empty string, so guard against both.
         */
        private String count;
        private Share share;
        /**
         * setConpetition keeps the caller's list and getConpetition returns that same object, so a
         * change made through any holder of the list is seen by all of them.
         */
        private List<ConpetitionBean> conpetition;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ConpetitionBean> getConpetition() {
            return conpetition;
        }

        public void setConpetition(List<ConpetitionBean> conpetition) {
            this.conpetition = conpetition;
        }

        public Share getShare() {
            return share;
        }

        public void setShare(Share share) {
            this.share = share;
        }

        /**
         * One competition entry. Its flag-like values use two types: status, canJoin, havePaper
         * and is_apply are ints that read 0 on a fresh object, while cp_result, statusX and the id
         * strings read null until set.
         */
        public static class ConpetitionBean implements Serializable {

            private String id;
            private String cp_name;
            private String cp_type;
            private String cp_groups;
            private String cp_area;
            private String cp_explain;
            /**
             * Declared as Object, so Gson fills it with whatever JSON value arrives, such as null,
             * a string, a number, a list or a map; check the runtime type before casting.
             */
            private Object cp_image;
            private String cp_gold_coin;
            private String cp_result;
            private String cp_book_id;
            private String cp_stage_num;
            private String cp_begin;
            private String cp_end;
            private String statusX;
            private String cp_con_img;
            private String apply_share_url;
            private String competition_url;
            private String apply_url;
            /**
             * A fresh object reads 0 here until set, the same as an explicit 0.
             */
            private int status;

            /**
             * apply, paperMeaasge and nowstatement are single nested objects that stay null when
             * not set, so each needs its own null check before its getters are used.
             */
            private ApplyBean apply;
            private int canJoin;
            private int havePaper;
            private int is_apply;
            private PaperMeaasgeBean paperMeaasge;
            private NowstatementBean nowstatement;
            /**
             * A list that was never set is null rather than empty, so iterate group only after a
             * null check.
             */
            private List<GroupBean> group;


            public String getApply_share_url() {
                return apply_share_url;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setApply_share_url(String apply_share_url) {
                this.apply_share_url = apply_share_url;
            }

            public String getCp_con_img() {
                return cp_con_img;
            }

            public void setCp_con_img(String cp_con_img) {
                this.cp_con_img = cp_con_img;
            }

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

            public Object getCp_image() {
                return cp_image;
            }

            public void setCp_image(Object cp_image) {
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

            public int getCanJoin() {
                return canJoin;
            }

            public void setCanJoin(int canJoin) {
                this.canJoin = canJoin;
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

            public String getCompetition_url() {
                return competition_url;
            }

            public void setCompetition_url(String competition_url) {
                this.competition_url = competition_url;
            }

            public String getApply_url() {
                return apply_url;
            }

            public void setApply_url(String apply_url) {
                this.apply_url = apply_url;
            }

            public int getIs_apply() {
                return is_apply;
            }

            public void setIs_apply(int is_apply) {
                this.is_apply = is_apply;
            }

            public NowstatementBean getNowstatement() {
                return nowstatement;
            }

            public void setNowstatement(NowstatementBean nowstatement) {
                this.nowstatement = nowstatement;
            }

            public List<GroupBean> getGroup() {
                return group;
            }

            /**
             * Stores the given list without copying; passing null leaves the entry with no group
             * list at all rather than an empty one.
             */
            public void setGroup(List<GroupBean> group) {
                this.group = group;
            }

            /**
             * One group of the competition. Every field is a String, including the times and
             * lesson_order, so sorting groups by lesson_order as text puts "10" before "2" unless
             * the values are parsed first.
             */
            public static class GroupBean implements Serializable {

                private String id;
                private String cp_id;
                private String gp_name;
                private String create_time;
                private String modify_time;
                private String lesson_order;
                /**
                 * Binds the JSON key status to statusX; no other field in this class uses that
                 * key, so Gson accepts the mapping.
                 */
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

            /**
             * Holds the nowstatement record: a name, book_unit_id, two start and end pairs,
             * charge, order, result fields and a list of WorkBean. The start and end values are
             * kept as raw strings, so comparing them with a clock time requires parsing them in
             * whatever format the data uses.
             */
            public static class NowstatementBean implements Serializable {

                private String id;
                private String cp_id;
                private String st_name;
                private String book_unit_id;
                private String pay_start;
                private String pay_end;
                private String st_start;
                private String st_end;
                private String st_charge;
                private String st_order;
                /**
                 * st_unlock_cd and st_rule are Object, so their runtime type depends on the input
                 * received; cast only after an instanceof check.
                 */
                private Object st_unlock_cd;
                private Object st_rule;
                private String st_result;
                private String st_result_time;
                private String st_type;
                /**
                 * Same binding as in GroupBean: the status key lands in statusX.
                 */
                @SerializedName("status")
                private String statusX;
                /**
                 * A list that was never set is null; setWork keeps the caller's list rather than a
                 * copy.
                 */
                private List<WorkBean> work;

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

                public Object getSt_rule() {
                    return st_rule;
                }

                public void setSt_rule(Object st_rule) {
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

                public List<WorkBean> getWork() {
                    return work;
                }

                public void setWork(List<WorkBean> work) {
                    this.work = work;
                }

                /**
                 * One work record carrying cp_id and st_id as strings; any matching of these
                 * against other id fields has to use equals, since two equal Strings can be
                 * distinct objects and == would then report false.
                 */
                public static class WorkBean implements Serializable {

                    private String id;
                    private String user_id;
                    private String cp_id;
                    private String st_id;
                    private String cp_homework_id;
                    /**
                     * score and max_score are text, so any arithmetic on them needs parsing first,
                     * and parsing null throws NumberFormatException.
                     */
                    private String score;
                    private String max_score;
                    /**
                     * commit_time is Object rather than String, so depending on the input it may
                     * hold null, text or a number; check its type before use.
                     */
                    private Object commit_time;
                    /**
                     * is_done is a String, not a boolean, so it is tested by comparing text with
                     * equals; the values it takes come from the data, not from this class.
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
            }

            /**
             * work_id and is_down are both Strings with plain accessors and read null until set.
             */
            public static class PaperMeaasgeBean implements Serializable {

                private String work_id;
                private String is_down;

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

            /**
             * Four id-like Strings; compare them with equals, and parse any of them only after a
             * null check.
             */
            public static class ApplyBean implements Serializable {

                private String id;
                private String cp_id;
                private String gp_id;
                private String cp_stage;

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
            }
        }

        /**
         * Seven String fields with plain accessors and no defaults; each is null until set, so
         * readers must handle a missing title or image.
         */
        public static class Share implements Serializable {
            private String img;
            private String title;
            private String notifyContent;
            private String btn_img;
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
}
