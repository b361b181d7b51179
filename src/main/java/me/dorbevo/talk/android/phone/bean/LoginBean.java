/*
 * Wraps the signed-in user's data from a login response in one Serializable DataEntity, some of
 * whose fields can be changed after binding.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;

public class LoginBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The signed-in user; written to and read back from the user file.
     */
    public static class DataEntity implements Serializable {

        /**
         * No serialVersionUID is declared, so it is derived from the class shape, and adding,
         * removing or retyping a field makes an entity saved earlier fail to read back with
         * InvalidClassException.
         */
        private String uid;
        private String name;
        private String avatar;
        /**
         * Primitive, so an unset role reads 0.
         */
        private int role;
        private String cid;
        private String class_name;
        private String school;
        private String state;
        /**
         * Not transient, so its value is serialized with the other fields even though this class
         * offers only a setter for it.
         */
        private boolean is_first_login;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getRole() {
            return role;
        }

        public String getCid() {
            return cid;
        }

        /**
         * cid, class_name and school have setters and can change after binding, while uid, name,
         * avatar, role and state have none in this class.
         */
        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getState() {
            return state;
        }

        public void setIs_first_login(boolean is_first_login) {
            this.is_first_login = is_first_login;
        }
    }
}
