/*
 * Carries a charge reply whose data groups four parts: coin counts, a money part with a coin count
 * and RMB text, a share object, and a tip with a title and content. These types only hold values
 * behind getters and compute or check nothing.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;

public class ChargeTeachingMaterialBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any of the four parts can be null until set, each one independently of the others.
     */
    public static class DataBean {

        private CoinBean coin;
        private MoneyBean money;
        private Share share;
        private TipBean tip;

        public CoinBean getCoin() {
            return coin;
        }

        public MoneyBean getMoney() {
            return money;
        }

        public Share getShare() {
            return share;
        }

        public TipBean getTip() {
            return tip;
        }

        public static class CoinBean {

            /**
             * myCoin is an int that reads 0 until set, while buyCoin is a String that reads null
             * until set.
             */
            private int myCoin;
            private String buyCoin;

            public int getMyCoin() {
                return myCoin;
            }

            public String getBuyCoin() {
                return buyCoin;
            }
        }

        public static class MoneyBean {

            /**
             * The same split applies here: coin is an int and RMB is text.
             */
            private int coin;
            private String RMB;

            public int getCoin() {
                return coin;
            }

            public String getRMB() {
                return RMB;
            }
        }

        /**
         * Handed on whole in a Bundle after payment; no field of it is read here.
         */
        public static class Share implements Serializable {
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
    }
}
