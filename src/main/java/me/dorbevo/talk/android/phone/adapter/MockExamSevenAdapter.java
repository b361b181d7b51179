/*
 * Builds list rows that each show the first item's picture (topic 0) or text (topic
 * FINISHSENTENCES), the numbered answer key when Mockstate is not 1, a total score summed from the
 * row's words_score JSON, and a child MyGridView adapter fed with the answers parsed from it. The
 * constructor first registers one BestSentenceBean per '#'-separated answer in a static map on
 * SimulationTestActivity, choosesSeven for topic 0 and choosesEight otherwise, and adds each bean
 * to MockExamDetailsActivity.submitTask. getAnswer reads that same map back as JSON, so beans are
 * placed in the map before it is called.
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

public class MockExamSevenAdapter extends BaseAdapter {
    Context context;
    DetailNew.DataEntity detail;
    private List<DetailNew.DataEntity.ListEntity> list;
    String[] answer;
    int topic;
    private int FINISHSENTENCES = 2003;


    /**
     * Each bean takes its score, quiz id and sentence id from the first list item, so the list
     * must be non-empty and its first answer non-null. Map keys are segment indices as strings:
     * "a#b#c" stores beans under "0", "1" and "2", replacing any beans already held at those keys.
     */
    public MockExamSevenAdapter(Context context, DetailNew.DataEntity detail, int topic) {
        this.context = context;
        this.detail = detail;
        list = detail.getList();
        answer = detail.getList().get(0).getAnswer().split("#");
        this.topic = topic;


        for (int i = 0; i < list.get(0).getAnswer().split("#").length; i++) {
            BestSentenceBean bestSentenceBean = new BestSentenceBean();
            // The bean enters the map before getAnswer runs below, so the fallback JSON already
            // includes it and the beans from earlier passes.
            if (topic == 0) {
                SimulationTestActivity.choosesSeven.put("" + i, bestSentenceBean);
            } else {
                SimulationTestActivity.choosesEight.put("" + i, bestSentenceBean);
            }
            bestSentenceBean.setMyNumDouble(detail.getList().get(0).getStu_score());
            bestSentenceBean.setHw_quiz_id(detail.getHomework_quiz_id());
            bestSentenceBean.setSentenceID(detail.getList().get(0).getSentence_id());
            // An empty or null words_score falls back to JSON built from the shared map; otherwise
            // the stored words_score string is reused unchanged.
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
     * Serialises the map chosen by topic into a JSON array of {stu_answer, score} objects, writing
     * "?" for an empty or null answer, e.g. [{"stu_answer":"?","score":2.5}]. An exception ends
     * the loop and returns the entries built so far; entry order follows the map's iteration
     * order.
     */
    private String getAnswer() {
        if (topic == 0) {

            JSONArray json = new JSONArray();
            try {
                for (Map.Entry<String, BestSentenceBean> bean : SimulationTestActivity.choosesSeven.entrySet()) {
                    JSONObject strings = new JSONObject();
                    strings.put("stu_answer", (TextUtils.isEmpty(bean.getValue().getAnswer()) ? "?" : bean.getValue().getAnswer()));
                    strings.put("score", bean.getValue().getMyNumDouble());
                    json.put(strings);
                }
            } catch (Exception e) {
            }
            return json.toString();
        } else {
            JSONArray json = new JSONArray();
            try {
                for (Map.Entry<String, BestSentenceBean> bean : SimulationTestActivity.choosesEight.entrySet()) {
                    JSONObject strings = new JSONObject();
                    strings.put("stu_answer", (TextUtils.isEmpty(bean.getValue().getAnswer()) ? "?" : bean.getValue().getAnswer()));
                    strings.put("score", bean.getValue().getMyNumDouble());
                    json.put(strings);
                }
            } catch (Exception e) {
            }
            return json.toString();
        }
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
            view = View.inflate(context, R.layout.son_recycleview_seven_item, null);
            holder.hor_recyclerview = (MyGridView) view.findViewById(R.id.mock_seven_recycle);
            holder.img_item_seven = (ImageView) view.findViewById(R.id.img_item_seven);
            holder.tv_seven_content = (TextView) view.findViewById(R.id.tv_seven_content);
            holder.ll_seven_answer = (LinearLayout) view.findViewById(R.id.ll_seven_answer);
            holder.tv_seven_answer = (TextView) view.findViewById(R.id.tv_senven_answer);
            holder.tv_senven_stu_score = (TextView) view.findViewById(R.id.tv_senven_stu_score);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (SimulationTestActivity.Mockstate == 1) {
            holder.tv_senven_stu_score.setVisibility(View.GONE);
            holder.ll_seven_answer.setVisibility(View.GONE);
        } else {
            holder.tv_senven_stu_score.setVisibility(View.VISIBLE);
            holder.ll_seven_answer.setVisibility(View.VISIBLE);
            String answers = "";
            // Numbers the key from 1 with a trailing space: answers a and b read "1.a 2.b ".
            for (int j = 1; j <= answer.length; j++) {
                answers += j + "." + answer[j - 1] + " ";
            }
            holder.tv_seven_answer.setText(answers);
        }
        // Every row shows the first item's content. A topic that is neither 0 nor FINISHSENTENCES
        // sets neither widget, so both keep the state of the recycled view.
        if (topic == 0) {
            holder.tv_seven_content.setVisibility(View.GONE);
            holder.img_item_seven.setVisibility(View.VISIBLE);
            // Only the first image is used, so getImages must return at least one element; state 1
            // loads it as a local File, other states as a string.
            String[] chooseItems = list.get(0).getImages();
            if (SimulationTestActivity.Mockstate == 1) {
                Picasso.with(context).load(new File(chooseItems[0])).placeholder(R.mipmap.pic_no)
                        .error(R.mipmap.pic_no).into(holder.img_item_seven);
            } else {
                Picasso.with(context).load(chooseItems[0]).placeholder(R.mipmap.pic_no)
                        .error(R.mipmap.pic_no).into(holder.img_item_seven);
            }
        } else if (topic == FINISHSENTENCES) {
            holder.img_item_seven.setVisibility(View.GONE);
            holder.tv_seven_content.setVisibility(View.VISIBLE);
            // Replaces the two-character sequence backslash-n, not a real newline, with a line
            // break.
            String content = list.get(0).getEn().replace("\\n", "\n");
            holder.tv_seven_content.setText(content);
        }


        double stuScore = 0;
        List<String> listStuAnswer = new ArrayList<>();//学生选择的答案
        try {
            // Sums the per-blank scores and collects each blank's answer for the child grid.
            // getDouble keeps fractional scores. On a parse error the
            // values read before it are kept.
            JSONArray jsonArray = new JSONArray(list.get(i).getWords_score());
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject myjObject = jsonArray.getJSONObject(k);
                stuScore += myjObject.getDouble("score");
                listStuAnswer.add(myjObject.getString("stu_answer"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //分数为0时显示"0"
        double scoreDouble = Math.round(stuScore * 10) / 10.0;
        if (scoreDouble == 0.0) {
            holder.tv_senven_stu_score.setText("0");
        } else {
            holder.tv_senven_stu_score.setText(scoreDouble + "");
        }


        // A new child adapter is built on every bind, always from the first list item, with this
        // row's position, the topic and the answers parsed above.
        VerticlSevenAdapter adapter = new VerticlSevenAdapter(context, list.get(0), detail, i, topic, listStuAnswer);
        holder.hor_recyclerview.setAdapter(adapter);
        return view;
    }

    class ViewHolder {
        MyGridView hor_recyclerview;
        ImageView img_item_seven;
        TextView tv_seven_content;
        LinearLayout ll_seven_answer;
        TextView tv_seven_answer;
        TextView tv_senven_stu_score;
    }
}
