/*
 * Holds what comes back from a live login, with data as a list of ListEntity items. Each item has
 * a list of userEntity records, a list of vipDateEntity periods, a boolean for whether buying is
 * allowed and an int VIP flag. All fields are private and reached through getters and setters.
 * userEntity holds identity, school, phone, live id, class and area strings, while vipDateEntity
 * holds a VIP class, a ways string and begin and end Date values.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.Date;
import java.util.List;

/**
 * 类描述：直播登录返回
 */
public class LiveLoginBean extends BaseBean
{
    private List<ListEntity> data;

    public List<ListEntity> getData()
    {
        return data;
    }

    public void setData(List<ListEntity> data)
    {
        this.data = data;
    }

    public static class ListEntity
    {
        /**
         * user and vip_date start null and nothing here creates them, so callers check for null
         * before iterating.
         */
        private List<userEntity> user;
        private List<vipDateEntity> vip_date;
        /**
         * The field is named isCanBuy while its accessors are isCanBuy() and setCanBuy(), so a
         * tool that maps fields by name sees isCanBuy, whereas JavaBeans property tools see a
         * property named canBuy.
         */
        private boolean isCanBuy;//true 可以购买；false 不可购买
        /**
         * isVip is an int flag, 0 or 1 per its comment, not a boolean, so test it with getIsVip()
         * == 1.
         */
        private int isVip;//0：不是；1：是

        public void setUser(List<userEntity> user)
        {
            this.user = user;
        }

        public List<vipDateEntity> getVip_date()
        {
            return vip_date;
        }

        public void setVip_date(List<vipDateEntity> vip_date)
        {
            this.vip_date = vip_date;
        }

        public List<userEntity> getUser()
        {
            return user;
        }

        public boolean isCanBuy()
        {
            return isCanBuy;
        }

        public int getIsVip()
        {
            return isVip;
        }

        public void setCanBuy(boolean canBuy)
        {
            isCanBuy = canBuy;
        }

        public void setIsVip(int isVip)
        {
            this.isVip = isVip;
        }

        /**
         * vipDateEntity and userEntity are static nested classes, so they can be created without a
         * ListEntity instance.
         */
        public static class vipDateEntity
        {
            private String vip_class;
            /**
             * begin_time and end_time hold Date objects, and the getters return the stored
             * instances, so a caller that mutates a returned Date changes this entity.
             */
            private Date begin_time;
            private Date end_time;
            private String vip_ways;

            public String getVip_ways() {
                return vip_ways;
            }

            public void setVip_ways(String vip_ways) {
                this.vip_ways = vip_ways;
            }

            public String getVip_class()
            {
                return vip_class;
            }

            public void setVip_class(String vip_class)
            {
                this.vip_class = vip_class;
            }

            public Date getBegin_time()
            {
                return begin_time;
            }

            public Date getEnd_time()
            {
                return end_time;
            }

            public void setBegin_time(Date begin_time)
            {
                this.begin_time = begin_time;
            }

            public void setEnd_time(Date end_time)
            {
                this.end_time = end_time;
            }
        }

        public static class userEntity
        {
            /**
             * Every userEntity field is a String, including uid and live_id, so ids are compared
             * with equals rather than ==.
             */
            private String uid;
            private String role;
            private String name;
            private String school;
            private String phone;
            private String live_id;
            private String trueclass;
            private String area_code;
            private String area_name;

            public String getArea_code() {
                return area_code;
            }

            public void setArea_code(String area_code) {
                this.area_code = area_code;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public void setUid(String uid)
            {
                this.uid = uid;
            }

            public void setRole(String role)
            {
                this.role = role;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setSchool(String school)
            {
                this.school = school;
            }

            public void setPhone(String phone)
            {
                this.phone = phone;
            }

            public void setLive_id(String live_id)
            {
                this.live_id = live_id;
            }

            public void setTrueclass(String trueclass)
            {
                this.trueclass = trueclass;
            }

            public String getUid()
            {
                return uid;
            }

            public String getRole()
            {
                return role;
            }

            public String getName()
            {
                return name;
            }

            public String getSchool()
            {
                return school;
            }

            public String getPhone()
            {
                return phone;
            }

            public String getLive_id()
            {
                return live_id;
            }

            public String getTrueclass()
            {
                return trueclass;
            }
        }
    }
}
