/*
 * Holds payment records, with data as a list of ListEntity items that each pair one Order with a
 * list of Course entries. Every field is a String, including prices, ids, times and states, so
 * callers parse these values before comparing them or doing arithmetic.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer bean and all three nested classes implement Serializable, so a record with its order
 * and courses can be serialized as one object graph.
 */
public class GetPayRecord extends BaseBean implements Serializable {

    public List<ListEntity> data;

    public static class ListEntity implements Serializable {
        public Order order;
        public List<Course> course;

        public static class Order implements Serializable{
            public String live_id;
            public String live_order_createtime;
            public String live_order_discountPrice;
            public String live_order_price;
            public String live_order_number;
            public String live_order_id;
            public String live_order_payTime;
            public String live_order_state;
            public String live_pay_from;
            public String live_order_paystate;
            public String live_order_type;
        }

        public static class Course implements Serializable {
            public String live_course_begin;
            public String live_title;
            public String live_course_end;
            public String live_price;

            public String live_img_path;
            public String live_sign_begin;
            public String live_sign_end;
            public String live_state;
            public String course_id;
        }
    }
}
