/*
 * Carries a reply listing course series, each with an id, a name, an integer price, a text isbuy
 * value and an integer course state.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class CurriculumBuySeriesBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private int price;
        /**
         * isbuy is a String, so it can be null, unlike the int fields, which read 0 until set.
         */
        private String isbuy;
        private int course_state;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public String getIsbuy() {
            return isbuy;
        }

        public int getCourse_state() {
            return course_state;
        }
    }
}
