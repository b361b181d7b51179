/*
 * Holds a video link and the list of sentences timed against it, each with an id, English text and
 * start and end times. Every field here has a setter, unlike the read-only beans, so the data can
 * be built or changed in code.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

public class TaskCatalogVideoBean extends BaseBean {

    private TaskCatalogVideoData data;

    public TaskCatalogVideoData getData() {
        return data;
    }

    public void setData(TaskCatalogVideoData data) {
        this.data = data;
    }

    public static class TaskCatalogVideoData {

        private String mp4;
        /**
         * setSentence_list stores the given list reference as is, so later changes to that list
         * show here.
         */
        private List<SentenceList> sentence_list;

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public List<SentenceList> getSentence_list() {
            return sentence_list;
        }

        public void setSentence_list(List<SentenceList> sentence_list) {
            this.sentence_list = sentence_list;
        }

        public static class SentenceList {

            /**
             * sentence_id is a primitive int, so a missing id reads as 0.
             */
            private int sentence_id;
            private String en;
            /**
             * Start and end times are Strings, so cutting the video to one sentence needs both
             * parsed; this class does not fix their unit.
             */
            private String mp4_start_time;
            private String mp4_end_time;

            public int getSentence_id() {
                return sentence_id;
            }

            public void setSentence_id(int sentence_id) {
                this.sentence_id = sentence_id;
            }

            public String getEn() {
                return en;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public String getMp4_start_time() {
                return mp4_start_time;
            }

            public void setMp4_start_time(String mp4_start_time) {
                this.mp4_start_time = mp4_start_time;
            }

            public String getMp4_end_time() {
                return mp4_end_time;
            }

            public void setMp4_end_time(String mp4_end_time) {
                this.mp4_end_time = mp4_end_time;
            }
        }
    }
}
