/*
 * Models a layered reply: a status code, a message and a data payload, where the payload holds a
 * user coin count and a buy-message block. That block holds the offer lists under for_order, a
 * title and content pair under for_message, and a buy_coin value. Every level is a public static
 * nested class with private fields and pass-through accessors, so each can be created without an
 * enclosing instance. Nothing is computed or checked: values go in through setters and come out
 * unchanged, and lists are stored and returned as the same reference, not copied.
 */
package me.dorbevo.talk.android.phone.bean;

import java.util.List;

/**
 * Unlike AnswerBean this class does not implement Serializable, so writing an instance to an
 * ObjectOutputStream throws NotSerializableException.
 */
public class BDBuyVipMessageBean {

    /**
     * A primitive int reads 0 until set, so a zero status and one that was never supplied look the
     * same to callers.
     */
    private int status;
    private String msg;
    /**
     * Stays null until setData is called, so code that goes on to getData().getBuyMessage() must
     * check each level for null first.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * userCoin is an int while buy_coin below is text, so comparing the two needs buy_coin
         * parsed first.
         */
        private int userCoin;
        private BuyMessageBean buyMessage;

        public int getUserCoin() {
            return userCoin;
        }

        public void setUserCoin(int userCoin) {
            this.userCoin = userCoin;
        }

        public BuyMessageBean getBuyMessage() {
            return buyMessage;
        }

        public void setBuyMessage(BuyMessageBean buyMessage) {
            this.buyMessage = buyMessage;
        }

        /**
         * Any of the three members may be null until set; they are independent and nothing here
         * ties buy_coin to the offer lists.
         */
        public static class BuyMessageBean {

            private ForOrderBean for_order;
            private ForMessageBean for_message;
            /**
             * Integer.parseInt on this throws NumberFormatException for null, empty or non-integer
             * text such as "12.5", so parse it with a guard.
             */
            private String buy_coin;

            public ForOrderBean getFor_order() {
                return for_order;
            }

            public void setFor_order(ForOrderBean for_order) {
                this.for_order = for_order;
            }

            public ForMessageBean getFor_message() {
                return for_message;
            }

            public void setFor_message(ForMessageBean for_message) {
                this.for_message = for_message;
            }

            public String getBuy_coin() {
                return buy_coin;
            }

            public void setBuy_coin(String buy_coin) {
                this.buy_coin = buy_coin;
            }

            /**
             * Either list can be null when unset, which is not the same as an empty list, so check
             * for null before iterating.
             */
            public static class ForOrderBean {
                private List<CashBean> cash;
                private List<CoinBean> coin;

                public List<CashBean> getCash() {
                    return cash;
                }

                public void setCash(List<CashBean> cash) {
                    this.cash = cash;
                }

                public List<CoinBean> getCoin() {
                    return coin;
                }

                public void setCoin(List<CoinBean> coin) {
                    this.coin = coin;
                }

                /**
                 * CashBean and CoinBean declare the same six fields but are separate types: a
                 * List<CashBean> cannot be assigned to a List<CoinBean>, and a field added to one
                 * is not present in the other.
                 */
                public static class CashBean {

                    private String oldPrice;
                    private String time;
                    /**
                     * Reads 0 when never set; no range is enforced, so any int passes through
                     * unchanged.
                     */
                    private int chose;
                    private String type;
                    private String vip_type;
                    /**
                     * Both prices are text, so sorting them as strings is lexical: "10" sorts
                     * before "9". Parse them before comparing amounts.
                     */
                    private String truePrice;

                    public String getOldPrice() {
                        return oldPrice;
                    }

                    public void setOldPrice(String oldPrice) {
                        this.oldPrice = oldPrice;
                    }

                    public String getTime() {
                        return time;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }

                    public int getChose() {
                        return chose;
                    }

                    public void setChose(int chose) {
                        this.chose = chose;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getVip_type() {
                        return vip_type;
                    }

                    public void setVip_type(String vip_type) {
                        this.vip_type = vip_type;
                    }

                    public String getTruePrice() {
                        return truePrice;
                    }

                    public void setTruePrice(String truePrice) {
                        this.truePrice = truePrice;
                    }
                }

                /**
                 * Same layout as CashBean; a field added to one must be added to this one by hand
                 * to keep them matching.
                 */
                public static class CoinBean {

                    private String oldPrice;
                    private String time;
                    private int chose;
                    private String type;
                    private String vip_type;
                    private String truePrice;

                    public String getOldPrice() {
                        return oldPrice;
                    }

                    public void setOldPrice(String oldPrice) {
                        this.oldPrice = oldPrice;
                    }

                    public String getTime() {
                        return time;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }

                    public int getChose() {
                        return chose;
                    }

                    public void setChose(int chose) {
                        this.chose = chose;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getVip_type() {
                        return vip_type;
                    }

                    public void setVip_type(String vip_type) {
                        this.vip_type = vip_type;
                    }

                    public String getTruePrice() {
                        return truePrice;
                    }

                    public void setTruePrice(String truePrice) {
                        this.truePrice = truePrice;
                    }
                }
            }

            /**
             * Plain title and content strings, stored and returned without any formatting.
             */
            public static class ForMessageBean {

                private String content;
                private String title;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
