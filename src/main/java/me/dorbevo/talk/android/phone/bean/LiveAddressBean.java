/*
 * Holds a list of districts under DataEntity, each an int id and a name, read only through
 * getters.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class LiveAddressBean extends BaseBean {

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
             * Primitive int, so an unset id reads 0.
             */
            private int district_id;
            private String name;

            public int getDistrict_id() {
                return district_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
