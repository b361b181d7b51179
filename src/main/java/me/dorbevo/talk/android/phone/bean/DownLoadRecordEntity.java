/*
 * Holds a list of unit records from a response, each with ids, names and a category, plus state
 * and select, the only two fields that setters can change after binding.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class DownLoadRecordEntity extends BaseBean {

    private List<BookInfo> data;

    public List<BookInfo> getData() {
        return data;
    }

    public static class BookInfo {

        /**
         * A long, so ids above Integer.MAX_VALUE (2147483647) still fit.
         */
        private long unit_id;
        private String unit_name;
        private String book_name;
        private int book_category;
        private int state;
        /**
         * Starts false, and nothing in this class ties one entry's select to another's.
         */
        private boolean select;

        public long getUnit_id() {
            return unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public String getBook_name() {
            return book_name;
        }

        public int getBook_category() {
            return book_category;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
