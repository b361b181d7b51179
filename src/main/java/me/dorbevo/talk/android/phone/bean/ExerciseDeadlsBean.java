/*
 * Holds one practice set in the public data field. DataBean describes the book and unit and holds
 * a list of quizzes, and each quiz holds a list of sentences. Data sits in three levels, DataBean
 * to QuizListBean to SentenceListBean, and none of them has methods, so callers read and write the
 * public fields directly.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

/**
 * 类描述：练一练
 */
public class ExerciseDeadlsBean extends BaseBean
{
    /**
     * data
     * book_name 教材名称
     * unit_name 单元名称
     * allow_time 允许提交时间
     * commit_time 提交时间
     * quiz_id 题目ID
     * practice_id 作业ID
     * quizs 题目列表
     * quiz_name 题目名称
     * description 描述
     * score_proportion 题目对应分数
     * sentence_list 句子
     * sort 句子序号
     * mp3 音频
     * mp4 视频
     * words_score 句子分配分数
     * stu_mp3 学生音频
     * stu_score 学生分数
     * stu_done 学生完成
     */

    public DataBean data;

    public static class DataBean
    {

        public int unit_id;
        public int book_category;
        public String book_version;
        public String book_type;
        public String book_name;
        public String book_cover;
        public int book_id;
        public String commit_time;
        public int book_status;
        public String unit_name;
        public String practice_id;
        /**
         * max_score starts as the string "0", so a DataBean built without it reads "0" rather than
         * null.
         */
        public String max_score = "0";
        public String allow_time;
        public List<QuizListBean> quizs;

        /**
         * QuizListBean and SentenceListBean are non-static inner classes, so each instance needs
         * an enclosing instance of the class around it.
         */
        public class QuizListBean
        {
            public int quiz_id;
            public String quiz_name;
            public String description;
            public String homework_type;
            public String mp4;
            public String score_proportion;
            /**
             * practice_quizs_id is a boxed Long and can be null, unlike the int ids beside it.
             */
            public Long practice_quizs_id;
            public String quiz_type;
            public int click_number;
            public List<SentenceListBean> sentence_list;

            public class SentenceListBean
            {
                public int sentence_id;
                /**
                 * Most sentence strings start as empty strings rather than null; img_path starts
                 * null, and sentence_id, sort and seconds start at 0.
                 */
                public String en = "";
                public String zh = "";
                public List<String> img_path;
                public String mp3 = "";
                public int sort;
                public String mp4_start_time = "";
                public String mp4_end_time = "";
                public String answer = "";
                public int seconds;

                public String quiz_id = "";
                public String stu_mp3 = "";
                public String words_score = "";
                public String stu_score = "";
                public String stu_done = "";
            }
        }


    }
}
