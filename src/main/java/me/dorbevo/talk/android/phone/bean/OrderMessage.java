/*
 * Carries an order number with total and paid amounts as strings. The bean and its nested Order
 * both implement Serializable, and Order's fields are all Strings, so the data field does not
 * block serializing the bean.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;

public class OrderMessage extends BaseBean implements Serializable {

    private Order data;

    public Order getData() {
        return data;
    }

    public static class Order implements Serializable {

        private String orderNum;
        private String totalMoney;
        private String payPrice;

        public String getOrderNum() {
            return orderNum;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getPayPrice() {
            return payPrice;
        }
    }
}
