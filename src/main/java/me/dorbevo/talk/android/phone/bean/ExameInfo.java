/*
 * Holds one exam record, with ExameInfo wrapping a single ExamData that callers reach through the
 * public mData field or through getData/setData. ExamData stores the exam's id, name, question
 * count, allowed time, total score, a message and pay_need, all as strings, so callers parse any
 * numbers themselves.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

/**
 * 类描述：考试信息
 */
public class ExameInfo extends BaseBean
{

    public ExamData mData;

    /**
     * ExamData is a non-static inner class, so building one needs an enclosing ExameInfo instance,
     * although none of its methods read the outer object.
     */
    public class ExamData extends BaseBean
    {
        /**
         * - quiz_number 题目数量
         * - total_score 试卷总分
         * - allow_time 允许时间
         * id：试卷ID
         * name试卷名称
         */

        String id;
        String name;
        String quiz_number;
        String allow_time;
        String total_score;
        String msg;
        String pay_need;

        public String getPay_need() {
            return pay_need;
        }

        public void setPay_need(String pay_need) {
            this.pay_need = pay_need;
        }

        @Override
        public String getMsg() {
            return msg;
        }

        @Override
        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public String getQuiz_number()
        {
            return quiz_number;
        }

        public void setQuiz_number(String quiz_number)
        {
            this.quiz_number = quiz_number;
        }

        public String getAllow_time()
        {
            return allow_time;
        }

        public void setAllow_time(String allow_time)
        {
            this.allow_time = allow_time;
        }

        public String getTotal_score()
        {
            return total_score;
        }

        public void setTotal_score(String total_score)
        {
            this.total_score = total_score;
        }
    }

    public ExamData getData()
    {
        return mData;
    }

    public void setData(ExamData data)
    {
        this.mData = data;
    }




}
