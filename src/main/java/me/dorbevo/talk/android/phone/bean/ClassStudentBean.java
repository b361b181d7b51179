/*
 * Wraps one ClassStudentData payload behind a plain getter and setter, with a toString that prints
 * it.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

public class ClassStudentBean extends BaseBean {

    private ClassStudentData data;

    @Override
    public String toString() {
        // Concatenation calls data's own toString, and prints the text null when data is unset.
        return "ClassStudentBean{" +
                "data=" + data +
                '}';
    }

    public ClassStudentData getData() {
        return data;
    }

    public void setData(ClassStudentData data) {
        this.data = data;
    }
}
