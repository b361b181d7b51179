/*
 * Carries a reply whose data holds a single integer engine value, read through
 * getData().getEngine().
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

public class ChooseengineBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int engine;

        public int getEngine() {
            return engine;
        }
    }
}
