/*
 * Wraps a list of entries that each hold a single video string, read through getData and getVideo.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class NewCoucesBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String video;

        public String getVideo() {
            return video;
        }
    }
}
