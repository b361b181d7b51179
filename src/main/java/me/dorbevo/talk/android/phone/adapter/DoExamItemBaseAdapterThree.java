/*
 * Shows the options of one multiple-choice question, with a letter from itemChoose by position and
 * text taken from each list entry after its first two characters. getView reads the student's
 * single answer from the first object of words_score and highlights the matching option. Under
 * job_status 1 it marks that option green or red against the key, and type "0" finally resets
 * every row to gray. llChooseOnClick takes a question index and an option index. It records the
 * choice in DoExamActivity.choosesThreeItem keyed by question index, updates the question's
 * stu_score and words_score, and replaces the question's entry in ExamCatalogActivity.submitTask.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoExamItemBaseAdapterThree extends BaseAdapter {
    private Context context;


    /**
     * Divisor getSore uses to split the question's score_proportion.
     */
    private int count;

    private List<String> list;

    HashMap<Integer, Boolean> states = new HashMap<>();

    private DetailNew.DataEntity.ListEntity listEntity;

    private DetailNew.DataEntity dataEntity;

    /**
     * Option letters by row position, so a question can show at most seven options before
     * itemChoose[position] goes out of range.
     */
    private String[] itemChoose = {"A", "B", "C", "D", "E", "F", "G"};

    public DoExamItemBaseAdapterThree(Context context, int count, int pos, List<String> list,
                                      DetailNew.DataEntity.ListEntity listEntity, DetailNew.DataEntity dataEntity) {
        this.context = context;
        this.list = list;
        this.listEntity = listEntity;
        this.dataEntity = dataEntity;
        this.count = count;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.do_exam_item_three_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {
            // words_score looks like [{"stu_answer":"B","score":2.5}], and trim lets "B " match
            // "B". An empty array or bad JSON throws and falls to the gray branch.
            String stu_answer = new JSONArray(listEntity.getWords_score()).getJSONObject(0).getString("stu_answer").trim();
            if (itemChoose[position].equals(stu_answer)) {
                viewHolder.llChoose.setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);
                viewHolder.ivChoosed.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llChoose.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);
                viewHolder.ivChoosed.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            viewHolder.llChoose.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);
            viewHolder.ivChoosed.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }

        viewHolder.tvChooseItem.setText(itemChoose[position]);
        // Drops the first two characters of each entry, e.g. "B.Paris" shows "Paris". An entry
        // shorter than two characters would throw.
        viewHolder.tvContent.setText(list.get(position).substring(2));
        // Repeats the lookup and replaces the plain highlight with a correctness mark compared
        // against listEntity's answer. On a JSON failure, the earlier gray state stays.
        if (StudentWorkFragment.job_status == 1) {
            try {
                String stu_answer = new JSONArray(listEntity.getWords_score()).getJSONObject(0).getString("stu_answer").trim();
                if (itemChoose[position].equals(stu_answer)) {
                    if (stu_answer.equals(listEntity.getAnswer())) {
                        viewHolder.llChoose.setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);
                        viewHolder.ivChoosed.setImageResource(R.mipmap.correct_f);
                    } else {
                        viewHolder.llChoose.setBackgroundResource(R.drawable.bg_exam_item_three_item_red_shap);
                        viewHolder.ivChoosed.setImageResource(R.mipmap.error_f);
                    }
                    viewHolder.ivChoosed.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.llChoose.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);
                    viewHolder.ivChoosed.setVisibility(View.INVISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This runs last, so type "0" overrides every highlight set above.
        if(ExamCatalogActivity.type.equals("0")) {
            viewHolder.llChoose.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);
            viewHolder.ivChoosed.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public void llChooseOnClick(int pos, int itempos) {
        // Reassigning listEntity moves the adapter to the clicked question; later getView calls
        // and getBestSentenceBean read this entity.
        listEntity = dataEntity.getList().get(pos);
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        bestSentenceBean.setAnswer(itemChoose[itempos]);
        if (itemChoose[itempos].equals(listEntity.getAnswer())) {
            bestSentenceBean.setMyNumDouble(getSore());
            listEntity.setStu_score(getSore());
        } else {
            bestSentenceBean.setMyNumDouble(0);
            listEntity.setStu_score(0);
        }
        // The choice is stored before getBestSentenceBean and getAnswer run, because both read
        // choosesThreeItem.get(pos).
        DoExamActivity.choosesThreeItem.put(pos, bestSentenceBean);

        getBestSentenceBean(pos, itemChoose[itempos]);
        listEntity.setWords_score(getAnswer(pos));
    }

    /**
     * myNumDouble is set only for a correct answer, so a wrong one keeps the bean's default. An
     * existing entry with the same sentence id is removed before the new one is appended.
     */
    private void getBestSentenceBean(int position, String stuAnswer) {
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        if (stuAnswer.equals(listEntity.getAnswer())) {
            bestSentenceBean.setMyNumDouble(getSore());
        }
        bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
        bestSentenceBean.setSentenceID(dataEntity.getList().get(position).getSentence_id());
        bestSentenceBean.setTextColor(getAnswer(position) + "");
        bestSentenceBean.setDone(true);
        if (ExamCatalogActivity.submitTask.size() == 0) {
            ExamCatalogActivity.submitTask.add(bestSentenceBean);
        } else {
            for (int i = 0; i < ExamCatalogActivity.submitTask.size(); i++) {
                if (ExamCatalogActivity.submitTask.get(i).getSentenceID() == bestSentenceBean.getSentenceID()) {
                    ExamCatalogActivity.submitTask.remove(i);
                }
            }
            ExamCatalogActivity.submitTask.add(bestSentenceBean);
        }
    }

    // Score of one question, rounded to one decimal place
    private double getSore() {
        // For example, "5" over 2 options is 2.5, times 10 is 25, which rounds back to 2.5; "10"
        // over 3 gives 33.33, which rounds to 33 and becomes 3.3.
        return Math.round(Double.valueOf(Double.valueOf(dataEntity.getScore_proportion()) / count * 10d)) / 10d;
    }

    class ViewHolder {
        @Bind(R.id.ll_choose)
        LinearLayout llChoose;
        @Bind(R.id.tv_choose_item)
        TextView tvChooseItem;
        @Bind(R.id.tv_item_content)
        TextView tvContent;
        @Bind(R.id.iv_choosed)
        ImageView ivChoosed;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns a one-element array for question popo, with a blank answer written as "?". If popo
     * has no stored choice, the exception is swallowed and "[]" is returned.
     */
    private String getAnswer(int popo) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("stu_answer", TextUtils.isEmpty(DoExamActivity.choosesThreeItem.get(popo).getAnswer()) ? "?" : DoExamActivity.choosesThreeItem.get(popo).getAnswer());
            object.put("score", DoExamActivity.choosesThreeItem.get(popo).getMyNumDouble());
            jsonArray.put(object);
        } catch (Exception e) {

        }
        return jsonArray.toString();
    }
}
