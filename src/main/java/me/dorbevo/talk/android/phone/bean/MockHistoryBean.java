/*
 * Holds a named record with a list of commit entries, each with an id, a score and a creation
 * time, all kept as strings and read through getters only.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class MockHistoryBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String name;
        private List<Commit_list> commit_list;

        public String getName() {
            return name;
        }

        public List<Commit_list> getCommit_list() {
            return commit_list;
        }

        public static class Commit_list {

            private String record_id;
            /**
             * score is a String, so any sort or sum over commit_list must parse it first; an
             * absent value stays null.
             */
            private String score;
            private String create_time;

            public String getRecord_id() {
                return record_id;
            }

            public String getScore() {
                return score;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
