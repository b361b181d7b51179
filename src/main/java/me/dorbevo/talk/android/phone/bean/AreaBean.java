/*
 * Holds a reply's region tree: a list of provinces, each with cities, each city with named areas
 * that carry a code. These classes have only getters, so nothing in them sets the fields.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class AreaBean extends BaseBean {

    private List<Province> data;

    /**
     * This stays null until something outside these classes fills it, and so do the nested lists.
     */
    public List<Province> getData() {
        return data;
    }

    /**
     * A province with its cities; each city lists its districts and their area codes.
     */
    public static class Province {

        private String name;
        private List<City> city;

        public String getName() {
            return name;
        }

        public List<City> getCity() {
            return city;
        }

        public static class City {

            private String name;
            private List<Area> area;

            public String getName() {
                return name;
            }

            public List<Area> getArea() {
                return area;
            }

            public static class Area {

                private String name;
                private String code;

                public String getName() {
                    return name;
                }

                /**
                 * The code is kept as text, not as a number.
                 */
                public String getCode() {
                    return code;
                }
            }
        }
    }
}
