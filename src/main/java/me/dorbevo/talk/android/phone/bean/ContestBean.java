/*
 * Carries a reply whose data holds one integer, competitor, which reads 0 until set.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

public class ContestBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int competitor;

        public int getCompetitor() {
            return competitor;
        }
    }
}
