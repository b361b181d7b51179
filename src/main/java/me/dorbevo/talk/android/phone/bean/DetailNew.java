/*
 * Carries a homework reply: job ids, a time and a list of quizzes, each quiz holding its
 * sentences. It has setters, so the tree can be changed after it is read. DetailNew, DataEntity
 * and ListEntity all implement Serializable, so the whole tree can go through Java serialization
 * as long as the lists put into it are serializable too. No serialVersionUID is declared, so the
 * id is computed from the class shape; adding or removing a field makes copies serialized earlier
 * unreadable.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DetailNew extends BaseBean implements Serializable {

    /**
     * The list of quizzes, which is null until set.
     */
    private List<DataEntity> data;
    private String job_id;
    private String stu_job_id;
    /**
     * The time is kept as text and not parsed here.
     */
    private String time;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up here.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setStu_job_id(String stu_job_id) {
        this.stu_job_id = stu_job_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * One quiz: its ids, text, scoring and video fields, and its sentence list. Each setter
     * replaces one field with the given value and does no checks.
     */
    public static class DataEntity implements Serializable {

        /**
         * This is a long, so it reads 0 until set; the same holds for the long ids in ListEntity.
         */
        private long homework_quiz_id;
        private String name;
        private String description;
        private String quiz_type;
        /**
         * score_proportion and click_number are text, not numbers, and no arithmetic is done on
         * them here.
         */
        private String score_proportion;
        private String click_number;
        private String videoPath;
        private List<ListEntity> list;

        public long getHomework_quiz_id() {
            return homework_quiz_id;
        }

        public void setHomework_quiz_id(long homework_quiz_id) {
            this.homework_quiz_id = homework_quiz_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getQuiz_type() {
            return quiz_type;
        }

        public void setQuiz_type(String quiz_type) {
            this.quiz_type = quiz_type;
        }

        public String getScore_proportion() {
            return score_proportion;
        }

        public void setScore_proportion(String score_proportion) {
            this.score_proportion = score_proportion;
        }

        public String getClick_number() {
            return click_number;
        }

        public void setClick_number(String click_number) {
            this.click_number = click_number;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * One sentence of a quiz. It keeps the sentence's own fields, the stu_ fields and a
         * separate current_ group, and setting a field in one group never changes the other.
         */
        public static class ListEntity implements Serializable {

            private long sentence_id;
            private long hw_quiz_id;
            private long quiz_id;
            private String en;
            private String[] images;
            private String mp3;
            private String mp3_url;
            private String answer;
            private String answer_time;
            private String keyword;
            /**
             * seconds, mock_time and the other int counters read 0 until set.
             */
            private int seconds;
            private int mock_time;
            /**
             * video_start and video_end are text, stored and returned exactly as given with no
             * parsing.
             */
            private String video_start;
            private String video_end;
            private String stu_mp3;
            /**
             * stu_score is a double while current_score is an int, so copying one into the other
             * needs an explicit cast that drops the fraction: 87.6 becomes 87.
             */
            private double stu_score;
            private String words_score;
            private boolean stu_done;
            private String current_mp3;
            private int current_score;
            private String current_words_score;
            private int current_stu_seconds;
            private int current_type;
            private int playTimes;

            public long getSentence_id() {
                return sentence_id;
            }

            public void setSentence_id(long sentence_id) {
                this.sentence_id = sentence_id;
            }

            public long getHw_quiz_id() {
                return hw_quiz_id;
            }

            public void setQuiz_id(long quiz_id) {
                this.quiz_id = quiz_id;
            }

            public String getEn() {
                return en;
            }

            public void setEn(String en) {
                this.en = en;
            }

            /**
             * Returns the stored array itself, not a copy, so a caller that changes an element
             * changes this bean.
             */
            public String[] getImages() {
                return images;
            }

            /**
             * Stores the given array itself, so later changes the caller makes to it show up here.
             */
            public void setImages(String[] images) {
                this.images = images;
            }

            public String getMp3() {
                return mp3;
            }

            public void setMp3(String mp3) {
                this.mp3 = mp3;
            }

            public void setMp3_url(String mp3_url) {
                this.mp3_url = mp3_url;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getAnswer_time() {
                return answer_time;
            }

            public void setAnswer_time(String answer_time) {
                this.answer_time = answer_time;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public int getSeconds() {
                return seconds;
            }

            public void setSeconds(int seconds) {
                this.seconds = seconds;
            }

            public int getMock_time() {
                return mock_time;
            }

            public void setMock_time(int mock_time) {
                this.mock_time = mock_time;
            }

            public String getVideo_start() {
                return video_start;
            }

            public void setVideo_start(String video_start) {
                this.video_start = video_start;
            }

            public String getVideo_end() {
                return video_end;
            }

            public void setVideo_end(String video_end) {
                this.video_end = video_end;
            }

            public String getStu_mp3() {
                return stu_mp3;
            }

            public void setStu_mp3(String stu_mp3) {
                this.stu_mp3 = stu_mp3;
            }

            public double getStu_score() {
                return stu_score;
            }

            public void setStu_score(double stu_score) {
                this.stu_score = stu_score;
            }

            public String getWords_score() {
                return words_score;
            }

            public void setWords_score(String words_score) {
                this.words_score = words_score;
            }

            public void setStu_done(boolean stu_done) {
                this.stu_done = stu_done;
            }

            public String getCurrent_mp3() {
                return current_mp3;
            }

            public void setCurrent_mp3(String current_mp3) {
                this.current_mp3 = current_mp3;
            }

            public int getCurrent_score() {
                return current_score;
            }

            public void setCurrent_score(int current_score) {
                this.current_score = current_score;
            }

            public void setCurrent_words_score(String current_words_score) {
                this.current_words_score = current_words_score;
            }

            public int getCurrent_stu_seconds() {
                return current_stu_seconds;
            }

            public void setCurrent_stu_seconds(int current_stu_seconds) {
                this.current_stu_seconds = current_stu_seconds;
            }

            public int getCurrent_type() {
                return current_type;
            }

            public void setCurrent_type(int current_type) {
                this.current_type = current_type;
            }

            public int getPlayTimes() {
                return playTimes;
            }

            /**
             * Any value is stored, including negatives. Nothing here counts plays, so the value
             * changes only through this setter.
             */
            public void setPlayTimes(int playTimes) {
                this.playTimes = playTimes;
            }
        }
    }
}
