/*
 * Lists live entries, each with its own ids, name, teacher name and avatar, begin value and
 * labels; the teacher data sits directly on each entry instead of in a nested list.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class MyLiveBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String sid;
        private String cid;
        private String name;
        private String teacher;
        private String teacher_avatar;
        /**
         * begin is kept as a String, so any time arithmetic needs the caller to parse it.
         */
        private String begin;
        private List<String> label;

        public String getSid() {
            return sid;
        }

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getTeacher_avatar() {
            return teacher_avatar;
        }

        public String getBegin() {
            return begin;
        }

        public List<String> getLabel() {
            return label;
        }
    }
}
