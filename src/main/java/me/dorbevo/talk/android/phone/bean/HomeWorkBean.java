/*
 * Wraps a list of homework entries under DataBean, each with a job id, the student's job id, name,
 * type code, percent, comment and end time, all as Strings.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class HomeWorkBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Returned as the held list, not a copy, and null when nothing bound it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String job_id;
            private String stu_job_id;
            private String name;
            /**
             * Text, so matching it against a code needs equals(); == compares references and can
             * fail for equal strings.
             */
            private String type_code;
            private String percent;
            private String comment;
            private String end_time;

            public String getJob_id() {
                return job_id;
            }

            public String getStu_job_id() {
                return stu_job_id;
            }

            public String getName() {
                return name;
            }

            public String getType_code() {
                return type_code;
            }

            public String getPercent() {
                return percent;
            }

            public String getComment() {
                return comment;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
