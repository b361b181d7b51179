/*
 * Holds a list of ListEntity rows, each describing one group with its name, member count and
 * per-platform keys as Strings. The accessors only store and return references.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class VipGroupBean extends BaseBean {

    /**
     * Null until setData is called; getData returns this same list, not a copy.
     */
    private List<ListEntity> data;

    public List<ListEntity> getData() {
        return data;
    }

    public void setData(List<ListEntity> data) {
        this.data = data;
    }

    /**
     * Plain row type; unlike the beans with nested Serializable types, it declares no
     * Serializable.
     */
    public static class ListEntity {
        /**
         *  class_id 	    班级id
         group_name	    班级名称
         group_num	    班级人数
         key_ios	        ios用户key
         key_android	    安卓用户key
         */
        private String class_id ;
        private String group_name ;
        /**
         * The member count is kept as a String, so callers must convert it before any numeric use.
         */
        private String group_num  ;
        /**
         * The two platform keys are stored independently, and no method picks between them.
         */
        private String key_ios  ;
        private String key_android ;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_num() {
            return group_num;
        }

        public void setGroup_num(String group_num) {
            this.group_num = group_num;
        }

        public String getKey_ios() {
            return key_ios;
        }

        public void setKey_ios(String key_ios) {
            this.key_ios = key_ios;
        }

        public String getKey_android() {
            return key_android;
        }

        public void setKey_android(String key_android) {
            this.key_android = key_android;
        }
    }
}
