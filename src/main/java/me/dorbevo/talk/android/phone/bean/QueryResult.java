/*
 * Holds a class-lookup result whose getters return display text rather than raw values: each
 * getter puts a fixed Chinese label in front of its field.
 */
package me.dorbevo.talk.android.phone.bean;

/**
 * 查询班级返回
 */
public class QueryResult {
    private String cid;//班级编号
    private String name;//班级名字
    private String creator;//创建人

    public String getCid() {
        // String concatenation turns a null cid into the label followed by "null".
        return "您要加的班级编号是："+cid;
    }
    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return "班级："+name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getCreator() {
        return "创建人："+creator;
    }
    public void setCreator(String creator) {
        this.creator = creator;
    }
}
