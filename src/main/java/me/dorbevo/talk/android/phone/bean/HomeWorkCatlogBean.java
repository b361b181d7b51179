/*
 * Wraps one HomeWorkCatlogData in a private data field, which is read and written only through
 * getData and setData.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

/**
 * 类描述：作业目录
 */
public class HomeWorkCatlogBean extends BaseBean
{
    private HomeWorkCatlogData data;

    public void setData(HomeWorkCatlogData data) {
        this.data = data;
    }
    public HomeWorkCatlogData getData() {
        return data;
    }
}
