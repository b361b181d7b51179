/*
 * Describes the current class, a change tip and a list of class entries. Each entry carries its
 * received values plus isSelect, the only field here with a setter, so selection can be toggled
 * locally without touching the other fields.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class RelectClassBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String nowClass;
        private String changeTip;
        private List<ListEntity> classMessage;

        public String getNowClass() {
            return nowClass;
        }

        public String getChangeTip() {
            return changeTip;
        }

        public List<ListEntity> getClassMessage() {
            return classMessage;
        }

        public static class ListEntity {

            private String cid;
            private String grade_name;
            /**
             * select and notselect are separate strings on each entry; this class never links them
             * to isSelect.
             */
            private String select;
            private String notselect;
            /**
             * A primitive boolean, so every entry starts unselected (false) until setSelect is
             * called.
             */
            private boolean isSelect;

            public String getCid() {
                return cid;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public String getSelect() {
                return select;
            }

            public String getNotselect() {
                return notselect;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
