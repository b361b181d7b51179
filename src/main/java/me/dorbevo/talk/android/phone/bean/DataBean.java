package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

/**
 * Reply whose data is a plain list of text lines.
 */
public class DataBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
