/*
 * Holds a list of entries under DataEntity, each an int sid and a name, read only through getters.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class LiveSchoolBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            /**
             * Primitive int, so an unset sid reads 0.
             */
            private int sid;
            private String name;

            public int getSid() {
                return sid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
