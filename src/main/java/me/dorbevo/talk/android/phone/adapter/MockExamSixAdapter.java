/*
 * Builds list rows for a picture question: each row shows the first item's first image, and, when
 * Mockstate is not 1, the row's stored score and the numbered answer key, then feeds a child
 * MyGridView adapter with the answers parsed from the row's words_score JSON. The constructor
 * registers one BestSentenceBean per '#'-separated answer in the static
 * SimulationTestActivity.choosesFive map and in MockExamDetailsActivity.submitTask. getAnswer
 * serialises choosesFive back to JSON when no words_score is stored.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MockExamDetailsActivity;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.view.MyGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MockExamSixAdapter extends BaseAdapter {
    int i = 0;
    Context context;
    DetailNew.DataEntity detail;
    private List<DetailNew.DataEntity.ListEntity> list;
    String[] answer;

    List<String> listStuAnswer;

    /**
     * Only the first list item supplies answers, score, quiz id and sentence id, so the list must
     * be non-empty; "a#b" stores beans under keys "0" and "1", replacing beans already held at
     * those keys.
     */
    public MockExamSixAdapter(Context context, DetailNew.DataEntity detail) {
        this.context = context;
        this.detail = detail;
        list = detail.getList();
        answer = detail.getList().get(0).getAnswer().split("#");

        for (int i = 0; i < list.get(0).getAnswer().split("#").length; i++) {
            BestSentenceBean bestSentenceBean = new BestSentenceBean();
            // The bean is in choosesFive before getAnswer runs below, so the fallback JSON
            // includes it and the beans from earlier passes.
            SimulationTestActivity.choosesFive.put("" + i, bestSentenceBean);
            bestSentenceBean.setMyNumDouble(detail.getList().get(0).getStu_score());
            bestSentenceBean.setHw_quiz_id(detail.getHomework_quiz_id());
            bestSentenceBean.setSentenceID(detail.getList().get(0).getSentence_id());
            if (TextUtils.isEmpty(detail.getList().get(0).getWords_score())) {
                bestSentenceBean.setTextColor(getAnswer());
            } else {
                bestSentenceBean.setTextColor(detail.getList().get(0).getWords_score());
            }
            //移除提交集合中相同句子ID的旧数据，再添加当前数据
            if (MockExamDetailsActivity.submitTask.size() == 0) {
                MockExamDetailsActivity.submitTask.add(bestSentenceBean);
            } else {
                for (int j = 0; j < MockExamDetailsActivity.submitTask.size(); j++) {
                    if (MockExamDetailsActivity.submitTask.get(j).getSentenceID() == bestSentenceBean.getSentenceID()) {
                        MockExamDetailsActivity.submitTask.remove(j);
                    }
                }
                MockExamDetailsActivity.submitTask.add(bestSentenceBean);
            }
        }
    }

    /**
     * Turns each choosesFive entry into {stu_answer, score}, with "?" for an empty or null answer
     * and the score from getMyNum; an exception ends the loop and returns the entries built so
     * far.
     */
    private String getAnswer() {
        JSONArray json = new JSONArray();
        try {
            for (Map.Entry<String, BestSentenceBean> bean : SimulationTestActivity.choosesFive.entrySet()) {
                JSONObject strings = new JSONObject();
                strings.put("stu_answer", (TextUtils.isEmpty(bean.getValue().getAnswer()) ? "?" : bean.getValue().getAnswer()));
                strings.put("score", bean.getValue().getMyNum());
                json.put(strings);
            }
        } catch (Exception e) {

        }
        return json.toString();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.son_recycleview_six_item, null);
            holder.hor_recyclerview = (MyGridView) view.findViewById(R.id.mock_six_recycle);
            holder.img_item_six = (ImageView) view.findViewById(R.id.img_item_six);
            holder.ll_six_answer = (LinearLayout) view.findViewById(R.id.ll_six_answer);
            holder.tv_six_answer = (TextView) view.findViewById(R.id.tv_six_answer);
            holder.tv_six_stu_score = (TextView) view.findViewById(R.id.tv_six_stu_score);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // All rows use the first item's first image, so getImages must return at least one
        // element; state 1 loads it as a local File, other states as a string.
        String[] chooseItems = detail.getList().get(0).getImages();

        if (SimulationTestActivity.Mockstate == 1) {
            holder.tv_six_stu_score.setVisibility(View.GONE);
            holder.ll_six_answer.setVisibility(View.GONE);
            Picasso.with(context).load(new File(chooseItems[0])).placeholder(R.mipmap.pic_no)
                    .error(R.mipmap.pic_no).into(holder.img_item_six);
        } else {
            holder.tv_six_stu_score.setVisibility(View.VISIBLE);
            holder.ll_six_answer.setVisibility(View.VISIBLE);
            //分数为0时显示"0"
            double stuScore = list.get(i).getStu_score();
            if (stuScore == 0.0) {
                holder.tv_six_stu_score.setText("0");
            } else {
                holder.tv_six_stu_score.setText(stuScore + "");
            }
            Picasso.with(context).load(chooseItems[0]).placeholder(R.mipmap.pic_no)
                    .error(R.mipmap.pic_no).into(holder.img_item_six);

            String answers = "";
            // Numbered from 1 with a trailing space: answers a and b read "1.a 2.b ".
            for (int j = 1; j <= answer.length; j++) {
                answers += j + "." + answer[j - 1] + " ";
            }
            holder.tv_six_answer.setText(answers);
        }
        double stuScore = 0.0;
        // listStuAnswer is a field replaced on every bind, so the child adapter below gets the
        // list built for this row; a parse error keeps the answers read before it.
        listStuAnswer = new ArrayList<>();//学生选择的答案
        try {
            JSONArray jsonArray = new JSONArray(list.get(i).getWords_score());
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject myjObject = jsonArray.getJSONObject(k);
                stuScore += myjObject.getInt("score");
                listStuAnswer.add(myjObject.getString("stu_answer"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new child adapter is built on every bind from the first list item, this row's position
        // and its parsed answers.
        VerticlSixAdapter adapter = new VerticlSixAdapter(context, list.get(0), detail, i,listStuAnswer);
        holder.hor_recyclerview.setAdapter(adapter);


        return view;
    }

    class ViewHolder {

        MyGridView hor_recyclerview;
        ImageView img_item_six;

        LinearLayout ll_six_answer;
        TextView tv_six_answer;
        TextView tv_six_stu_score;
    }
}
