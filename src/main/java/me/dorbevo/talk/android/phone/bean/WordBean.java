/*
 * Holds one query string, readable only through getQuery, with no setter.
 */
package me.dorbevo.talk.android.phone.bean;

public class WordBean {

    private String query;

    public String getQuery() {
        return query;
    }
}
