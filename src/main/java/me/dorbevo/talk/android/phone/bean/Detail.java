/*
 * Holds no fields itself; its static nested DataEntity holds a list of entries, each one an
 * English sentence with a done flag.
 */
package me.dorbevo.talk.android.phone.bean;

import java.util.List;

public class Detail {

    /**
     * DataEntity is static, so it can be built without a Detail instance.
     */
    public static class DataEntity {

        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private String en;
            private boolean stu_done;

            public String getEn() {
                return en;
            }

            public boolean isStu_done() {
                return stu_done;
            }
        }
    }
}
