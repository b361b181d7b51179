/*
 * Holds a shopping cart. shopId names the cart, and data is a list of LiveCourse items, each with
 * course dates, an image, a price, a sign-up window, a state, teacher fields and a title as
 * strings, plus an isSelect flag, an int courrse_id and an int isBuy code. The list has no
 * default, so getData() returns null until setData runs. The outer bean and LiveCourse implement
 * Serializable, so a cart can be serialized as one object.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：购物车
 */
public class ShopCart extends BaseBean implements Serializable
{
    private String shopId;

    public String getShopId()
    {
        return shopId;
    }

    public void setShopId(String shopId)
    {
        this.shopId = shopId;
    }

    /**
     * data has package access, unlike the private shopId, so classes in this package can reach it
     * without the accessors.
     */
    List<LiveCourse> data;

    public List<LiveCourse> getData()
    {
        return data;
    }

    public void setData(List<LiveCourse> data)
    {
        this.data = data;
    }

    public static class LiveCourse implements Serializable
    {
        /**
         * Course times, sign-up times and the price are kept as strings, not as Date or numeric
         * values, so callers parse them before comparing.
         */
        private String live_course_begin;
        private String live_course_end;
        private String live_img_path;
        private String course_id;
        private String live_price;
        private String live_sign_begin;
        private String live_sign_end;
        private String live_state;
        private String live_teacher_img;
        private String live_teacher_name;
        private String live_title;
        /**
         * isSelect starts false and is the only field here with an explicit default; isSelect()
         * and setSelect() read and write it, and its value is independent of isBuy.
         */
        private boolean isSelect = false;
        /**
         * Two course ids exist side by side: the int courrse_id with getCourrse_id/setCourrse_id
         * and the String course_id with getCourse_id/setCourse_id. Setting one does not update the
         * other.
         */
        private int courrse_id;
        /**
         * isBuy is an int code, so compare it against 0, 1 or 2 rather than treating it as a
         * boolean; it starts at 0.
         */
        private int isBuy;//0：未购买；1：已购买；2：可用

        public int getIsBuy()
        {
            return isBuy;
        }

        public void setIsBuy(int isBuy)
        {
            this.isBuy = isBuy;
        }

        public int getCourrse_id()
        {
            return courrse_id;
        }

        public void setCourrse_id(int courrse_id)
        {
            this.courrse_id = courrse_id;
        }

        public boolean isSelect()
        {
            return isSelect;
        }

        public void setSelect(boolean select)
        {
            isSelect = select;
        }

        public String getCourse_id()
        {
            return course_id;
        }

        /**
         * The parameter is named courrse_id, but this setter writes the String course_id field,
         * not the int courrse_id.
         */
        public void setCourse_id(String courrse_id)
        {
            this.course_id = courrse_id;
        }

        public String getLive_course_begin()
        {
            return live_course_begin;
        }

        public void setLive_course_begin(String live_course_begin)
        {
            this.live_course_begin = live_course_begin;
        }

        public String getLive_course_end()
        {
            return live_course_end;
        }

        public void setLive_course_end(String live_course_end)
        {
            this.live_course_end = live_course_end;
        }

        public String getLive_img_path()
        {
            return live_img_path;
        }

        public void setLive_img_path(String live_img_path)
        {
            this.live_img_path = live_img_path;
        }

        public String getLive_price()
        {
            return live_price;
        }

        public void setLive_price(String live_price)
        {
            this.live_price = live_price;
        }

        public String getLive_sign_begin()
        {
            return live_sign_begin;
        }

        public void setLive_sign_begin(String live_sign_begin)
        {
            this.live_sign_begin = live_sign_begin;
        }

        public String getLive_sign_end()
        {
            return live_sign_end;
        }

        public void setLive_sign_end(String live_sign_end)
        {
            this.live_sign_end = live_sign_end;
        }

        public String getLive_state()
        {
            return live_state;
        }

        public void setLive_state(String live_state)
        {
            this.live_state = live_state;
        }

        public String getLive_teacher_img()
        {
            return live_teacher_img;
        }

        public void setLive_teacher_img(String live_teacher_img)
        {
            this.live_teacher_img = live_teacher_img;
        }

        public String getLive_teacher_name()
        {
            return live_teacher_name;
        }

        public void setLive_teacher_name(String live_teacher_name)
        {
            this.live_teacher_name = live_teacher_name;
        }

        public String getLive_title()
        {
            return live_title;
        }

        public void setLive_title(String live_title)
        {
            this.live_title = live_title;
        }
    }
}
