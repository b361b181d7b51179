/*
 * Lists books, each with an int id, name, cover, version name and int subject, all read through
 * getters.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

/**
 * 可下载的教辅 (textbooks to choose from before downloading their units)
 */
public class TextbookChoseBean extends BaseBean {

    private List<Book> data;

    public List<Book> getData() {
        return data;
    }

    public static class Book {

        /**
         * book_id and subject are primitive ints, so a missing value reads as 0; check for that
         * before using either as a key.
         */
        private int book_id;
        private String book_name;
        private String cover;
        private String version_name;
        private int subject;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getCover() {
            return cover;
        }

        public String getVersion_name() {
            return version_name;
        }

        public int getSubject() {
            return subject;
        }
    }
}
