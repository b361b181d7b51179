/*
 * Carries one order's id, paid price, creation time and message. Data implements Serializable
 * itself, and as a static nested class it keeps no reference to OrderDetail, so it can be
 * serialized apart from the enclosing bean.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;

public class OrderDetail extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        private String order_id;
        private String payPrice;
        private String createTime;
        private String msg;

        public String getOrder_id() {
            return order_id;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMsg() {
            return msg;
        }
    }
}
