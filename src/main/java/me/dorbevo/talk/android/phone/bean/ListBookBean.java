/*
 * Holds a list of books in data, using TeacherHomeList.DataEntity.ListEntity.Books as the element
 * type, so that nested type's fields define each book in this list.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 课本
 */
public class ListBookBean extends BaseBean implements Serializable {
    private List<TeacherHomeList.DataEntity.ListEntity.Books> data;

    public List<TeacherHomeList.DataEntity.ListEntity.Books> getData() {
        return data;
    }

    public void setData(List<TeacherHomeList.DataEntity.ListEntity.Books> data) {
        this.data = data;
    }
}
