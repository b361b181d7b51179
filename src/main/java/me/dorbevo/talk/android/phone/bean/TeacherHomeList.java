/*
 * Nests Books two static levels deep; the outer classes hold nothing. Books is Serializable and,
 * being static, keeps no reference to the enclosing classes, so it can be serialized on its own.
 */
package me.dorbevo.talk.android.phone.bean;

import java.io.Serializable;

public class TeacherHomeList {

    public static class DataEntity {

        public static class ListEntity {

            public static class Books implements Serializable {

                private String book_name;
                private String cover;
                private boolean isSselect;

                public String getBook_name() {
                    return book_name;
                }

                public String getCover() {
                    return cover;
                }

                public boolean getIsSselect() {
                    return isSselect;
                }
            }
        }
    }
}
