/*
 * Carries a coin-purchase response: the user's coin balance, a tip with a title and content, and a
 * list of purchase options, each with an id, a coin amount, a money amount and a message. All of
 * these are held as Strings and read through getters only.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class GoldBuyCoinMessageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The balance is kept as text, so arithmetic on it needs parsing first and fails on null.
         */
        private String userCoin;
        private TipBean tip;
        private List<BuyMessageBean> buyMessage;

        public String getUserCoin() {
            return userCoin;
        }

        public TipBean getTip() {
            return tip;
        }

        public List<BuyMessageBean> getBuyMessage() {
            return buyMessage;
        }

        public static class TipBean {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class BuyMessageBean {

            private String id;
            /**
             * coin and money are both text, so a total built from them must parse each one, and a
             * non-numeric value stops it with NumberFormatException.
             */
            private String coin;
            private String money;
            private String message;

            public String getId() {
                return id;
            }

            public String getCoin() {
                return coin;
            }

            public String getMoney() {
                return money;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
