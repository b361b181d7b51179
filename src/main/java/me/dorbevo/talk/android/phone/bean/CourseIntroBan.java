/*
 * Holds one DianPlayBean.DataBean.CourseIntroduceBean as its data, reusing that nested type rather
 * than declaring fields of its own.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;

public class CourseIntroBan extends BaseBean implements Serializable {
    private DianPlayBean.DataBean.CourseIntroduceBean data;

    public DianPlayBean.DataBean.CourseIntroduceBean getData() {
        return data;
    }

    public void setData(DianPlayBean.DataBean.CourseIntroduceBean data) {
        this.data = data;
    }

}
