/*
 * Plain holder for one class row: a nullable Long id and a time-order string, with no logic beyond
 * constructors and accessors.
 */
package me.dorbevo.talk.android.phone.db.bean;

public class ClassBean {

    /**
     * The id is a boxed Long, so it can stay null. ClassBeanDao then leaves the key unbound on
     * insert, lets SQLite assign one and writes it back here.
     */
    private Long class_id;

    private String time_numerical_order;

    public ClassBean() {
    }

    public ClassBean(Long class_id) {
        this.class_id = class_id;
    }

    public ClassBean(Long class_id, String time_numerical_order) {
        this.class_id = class_id;
        this.time_numerical_order = time_numerical_order;
    }

    public Long getClass_id() {
        return class_id;
    }

    public void setClass_id(Long class_id) {
        this.class_id = class_id;
    }

    public String getTime_numerical_order() {
        return time_numerical_order;
    }

    public void setTime_numerical_order(String time_numerical_order) {
        this.time_numerical_order = time_numerical_order;
    }


}
