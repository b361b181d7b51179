/*
 * Holds home-page category entries in data. Each ListEntity stores an int type_id, a type_name and
 * a type_Icon path, in the form the sample in its comment shows.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

/**
 * 首页跳转分类详情
 */
public class GetTypeBean extends BaseBean {

    public List<ListEntity> data;

    public static class ListEntity {
        /**
         * type_id : 1
         * type_name : 小语种
         * type_Icon : /public/data/img/type/icon.png
         */

        public int type_id;
        public String type_name;
        public String type_Icon;
    }
}
