/*
 * Holds one row of the MY_WROD_BEAN table as a plain mutable bean: a Long id and a word string,
 * both nullable, set through the constructors or setters and read back unchanged.
 */
package me.dorbevo.talk.android.phone.db.bean;

/**
 * Entity mapped to table "MY_WROD_BEAN": a word of the new-word book.
 */
public class MyWrodBean {

    private Long id;
    private String word;

    public MyWrodBean() {
    }

    public MyWrodBean(Long id) {
        this.id = id;
    }

    public MyWrodBean(Long id, String word) {
        this.id = id;
        this.word = word;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
