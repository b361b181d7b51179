/*
 * Holds the unpaid-order response. The top-level data is a list of OrderInfo entries, and each
 * entry pairs one Order with the list of Course items under it. Every value in these classes,
 * including prices, times and states, is a raw String, and no method parses or checks it. The
 * accessors only store and return references, so the calling code decides how values are read.
 * Each class implements Serializable, so the whole tree can go through Java serialization.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder; all real content sits in the list returned by getData.
 */
public class UnpaidOrderDetail extends BaseBean implements Serializable {
    /**
     * May be null until setData is called; there is no default empty list.
     */
    List<OrderInfo> mData;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public List<OrderInfo> getData() {
        return mData;
    }

    public void setData(List<OrderInfo> data) {
        mData = data;
    }

    /**
     * Must stay Serializable because serializing the outer bean also serializes every element of
     * mData; a non-serializable element would make that fail with NotSerializableException.
     */
    public static class OrderInfo implements Serializable {

        /**
         * Courses belonging to mOrder; the order and its courses are only linked by sitting in the
         * same OrderInfo.
         */
        List<Course> mCourseList;
        /**
         * Single order for this entry; null unless setOrder was called.
         */
        Order mOrder;

        public List<Course> getCourseList() {
            return mCourseList;
        }

        public void setCourseList(List<Course> courseList) {
            mCourseList = courseList;
        }

        public Order getOrder() {
            return mOrder;
        }

        public void setOrder(Order order) {
            mOrder = order;
        }

        /**
         * One course row; nine String fields with plain get/set pairs and no validation.
         */
        public static class Course implements Serializable {

            String course_id;
            /**
             * Begin and end are kept as two separate strings; nothing here checks that begin comes
             * before end.
             */
            String live_course_begin;
            String live_course_end;
            String live_img_path;
            /**
             * The price stays a String, so any arithmetic or formatting has to convert it first.
             */
            String live_price;
            /**
             * Sign begin and sign end are stored separately from the course begin and end above
             * and are not compared with them.
             */
            String live_sign_begin;
            String live_sign_end;
            /**
             * The state is an uninterpreted String; its allowed values are not enforced here.
             */
            String live_state;
            String live_title;

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getLive_course_begin() {
                return live_course_begin;
            }

            public void setLive_course_begin(String live_course_begin) {
                this.live_course_begin = live_course_begin;
            }

            public String getLive_course_end() {
                return live_course_end;
            }

            public void setLive_course_end(String live_course_end) {
                this.live_course_end = live_course_end;
            }

            public String getLive_img_path() {
                return live_img_path;
            }

            public void setLive_img_path(String live_img_path) {
                this.live_img_path = live_img_path;
            }

            public String getLive_price() {
                return live_price;
            }

            public void setLive_price(String live_price) {
                this.live_price = live_price;
            }

            public String getLive_sign_begin() {
                return live_sign_begin;
            }

            public void setLive_sign_begin(String live_sign_begin) {
                this.live_sign_begin = live_sign_begin;
            }

            public String getLive_sign_end() {
                return live_sign_end;
            }

            public void setLive_sign_end(String live_sign_end) {
                this.live_sign_end = live_sign_end;
            }

            public String getLive_state() {
                return live_state;
            }

            public void setLive_state(String live_state) {
                this.live_state = live_state;
            }

            public String getLive_title() {
                return live_title;
            }

            public void setLive_title(String live_title) {
                this.live_title = live_title;
            }
        }

        /**
         * One order record; ten String fields with plain get/set pairs, serialized as part of its
         * OrderInfo.
         */
        public static class Order implements Serializable {

            String live_id;
            String live_order_createtime;
            /**
             * The discounted price and live_order_price are independent strings, and neither is
             * derived from the other here.
             */
            String live_order_discountPrice;
            String live_order_id;
            String live_order_number;
            /**
             * Both the pay time and the create time are plain strings with no date parsing.
             */
            String live_order_payTime;
            /**
             * The pay state and live_order_state are two separate fields, and this class keeps no
             * rule that ties them together.
             */
            String live_order_paystate;
            String live_order_price;
            String live_order_state;
            String live_pay_from;

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public String getLive_order_createtime() {
                return live_order_createtime;
            }

            public void setLive_order_createtime(String live_order_createtime) {
                this.live_order_createtime = live_order_createtime;
            }

            public String getLive_order_discountPrice() {
                return live_order_discountPrice;
            }

            public void setLive_order_discountPrice(String live_order_discountPrice) {
                this.live_order_discountPrice = live_order_discountPrice;
            }

            public String getLive_order_id() {
                return live_order_id;
            }

            public void setLive_order_id(String live_order_id) {
                this.live_order_id = live_order_id;
            }

            public String getLive_order_number() {
                return live_order_number;
            }

            public void setLive_order_number(String live_order_number) {
                this.live_order_number = live_order_number;
            }

            public String getLive_order_paystate() {
                return live_order_paystate;
            }

            public void setLive_order_paystate(String live_order_paystate) {
                this.live_order_paystate = live_order_paystate;
            }

            public String getLive_order_payTime() {
                return live_order_payTime;
            }

            public void setLive_order_payTime(String live_order_payTime) {
                this.live_order_payTime = live_order_payTime;
            }

            public String getLive_order_price() {
                return live_order_price;
            }

            public void setLive_order_price(String live_order_price) {
                this.live_order_price = live_order_price;
            }

            public String getLive_order_state() {
                return live_order_state;
            }

            public void setLive_order_state(String live_order_state) {
                this.live_order_state = live_order_state;
            }

            public String getLive_pay_from() {
                return live_pay_from;
            }

            public void setLive_pay_from(String live_pay_from) {
                this.live_pay_from = live_pay_from;
            }
        }
    }
}
