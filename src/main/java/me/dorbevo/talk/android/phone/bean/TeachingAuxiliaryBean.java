/*
 * Holds a list of entries, each with a tip, a list of books and a list of unit names. Books carry
 * a name, cover, version, grade code and price; units carry only a name.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class TeachingAuxiliaryBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String friendly_tip;
        private List<BookBean> book;
        /**
         * book and unit_list are separate lists, and nothing here links an item in one to an item
         * in the other.
         */
        private List<UnitListBean> unit_list;

        public String getFriendly_tip() {
            return friendly_tip;
        }

        public List<BookBean> getBook() {
            return book;
        }

        public List<UnitListBean> getUnit_list() {
            return unit_list;
        }

        public static class BookBean {

            private String book_name;
            private String cover;
            private String version_name;
            private String grade_code;
            /**
             * price and grade_code are Strings, so they must be parsed before numeric use.
             */
            private String price;

            public String getBook_name() {
                return book_name;
            }

            public String getCover() {
                return cover;
            }

            public String getVersion_name() {
                return version_name;
            }

            public String getGrade_code() {
                return grade_code;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class UnitListBean {

            private String unit_name;

            public String getUnit_name() {
                return unit_name;
            }
        }
    }
}
