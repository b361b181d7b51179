/*
 * Shows one list row per true/false statement of a single exam item. The statements and their
 * correct letters come from the first list entry's text and answer, split on "#". While
 * SimulationTestActivity.Mockstate is 1, each T or F pick stores a bean in the shared
 * SimulationTestActivity.choosesSix map under the row index. getBestSentenceBean then rebuilds the
 * whole item's submission from that map through getAnswer and swaps it into
 * MockExamDetailsActivity.submitTask. While Mockstate is 2, the rows are read-only and show the
 * correct answer next to the student's answers and scores, parsed from the entry's words_score
 * JSON.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MockExamDetailsActivity;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MockExamFiveAdapter extends BaseAdapter {
    private List<DetailNew.DataEntity.ListEntity> list;
    DetailNew.DataEntity detail;
    /**
     * Statements, one per row; the length drives getCount and the per-row score in getSore.
     */
    String[] questions;
    Context context;
    /**
     * Correct letters parallel to questions, compared with "T" or "F" for each row.
     */
    String[] questionsAnswer;
    BestSentenceBean bestSentenceBean;
    /**
     * Student answers and scores from words_score, filled in array order by the constructor and
     * read by row index in review mode.
     */
    private List<String> listStuAnswer = new ArrayList<String>();
    private List<Double> listStuScore = new ArrayList<Double>();

    public MockExamFiveAdapter(Context context, DetailNew.DataEntity detail) {
        this.context = context;
        this.detail = detail;
        this.list = detail.getList();
        questions = detail.getList().get(0).getEn().split("#");
        questionsAnswer = list.get(0).getAnswer().split("#");
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        // Seeds one key per row, "0" up to questions.length - 1, all sharing one empty bean, so
        // getAnswer has an entry for every row before any choice is made.
        for (int i = 0; i < questions.length; i++) {
            SimulationTestActivity.choosesSix.put("" + i, bestSentenceBean);
            getBestSentenceBean(i, "?");
        }

        // A JSONException is only printed, so the two lists keep whatever entries were read before
        // the failure.
        try {
            JSONArray jsonArray = new JSONArray(detail.getList().get(0).getWords_score());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject myjObject = jsonArray.getJSONObject(i);
                listStuAnswer.add(myjObject.getString("stu_answer"));
                listStuScore.add(myjObject.getDouble("score"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getCount() {
        return questions.length;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same detail object, since all rows belong to one item.
        return detail;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_mock_exam_five, null);
            viewHolder.mock_true = (RadioButton) view.findViewById(R.id.mock_true);
            viewHolder.mock_false = (RadioButton) view.findViewById(R.id.mock_false);
            viewHolder.tv_mock_five_content = (TextView) view.findViewById(R.id.tv_mock_five_content);
            viewHolder.mock_tf = (RadioGroup) view.findViewById(R.id.mock_tf);
            viewHolder.ll_five_answer = (LinearLayout) view.findViewById(R.id.ll_five_answer);
            viewHolder.tv_five_answer = (TextView) view.findViewById(R.id.tv_five_answer);
            viewHolder.tv_five_stu_score = (TextView) view.findViewById(R.id.tv_five_stu_score);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The listener is removed before the group is checked below. check and clearCheck fire
        // onCheckedChanged, which would otherwise store a pick and rewrite submitTask just from
        // restoring a recycled view.
        viewHolder.mock_tf.setOnCheckedChangeListener(null);
        if (SimulationTestActivity.Mockstate == 1) {
            viewHolder.tv_five_stu_score.setVisibility(View.GONE);
            viewHolder.ll_five_answer.setVisibility(View.GONE);
            // Answering mode restores this row's pick from choosesSix so a recycled view does not
            // keep another row's choice; a missing bean or an answer other than "T" or "F" clears
            // the group.
            BestSentenceBean chosen = SimulationTestActivity.choosesSix.get("" + i);
            String chosenAnswer = chosen == null ? null : chosen.getAnswer();
            if ("T".equals(chosenAnswer)) {
                viewHolder.mock_tf.check(R.id.mock_true);
            } else if ("F".equals(chosenAnswer)) {
                viewHolder.mock_tf.check(R.id.mock_false);
            } else {
                viewHolder.mock_tf.clearCheck();
            }
        } else if (SimulationTestActivity.Mockstate == 2) {
            // Review mode stops clicks on the two buttons and shows the correct answer plus the
            // stored score.
            viewHolder.mock_tf.getChildAt(0).setClickable(false);
            viewHolder.mock_tf.getChildAt(1).setClickable(false);

            viewHolder.ll_five_answer.setVisibility(View.VISIBLE);
            viewHolder.tv_five_stu_score.setVisibility(View.VISIBLE);

            viewHolder.tv_five_answer.setText(questionsAnswer[i]);
            // A "?" answer marks a row left blank, so no score or highlight is drawn for it.
            if (listStuAnswer.size() != 0 && !listStuAnswer.get(i).equals("?")) {
                // A nonzero score is shown to one decimal, so 10 over 3 rows displays as "3.3",
                // while zero is shown as "0".
                double score = Math.round(listStuScore.get(i) * 10) / 10.0;
                if (score == 0) {
                    viewHolder.tv_five_stu_score.setText("0");
                } else {
                    viewHolder.tv_five_stu_score.setText("" + score);
                }

                // A correct answer keeps the normal selector on the checked button; a wrong one
                // gets the red background on the checked button and resets the other button to its
                // normal selector.
                if (listStuAnswer.get(i).equals(questionsAnswer[i])) {
                    if (listStuAnswer.get(i).equals("T")) {
                        viewHolder.mock_tf.check(R.id.mock_true);
                        viewHolder.mock_tf.getChildAt(0).setBackgroundResource(R.drawable.choose_true_selector);
                    } else {
                        viewHolder.mock_tf.check(R.id.mock_false);
                        viewHolder.mock_tf.getChildAt(1).setBackgroundResource(R.drawable.choose_false_selector);
                    }
                } else {
                    if (listStuAnswer.get(i).equals("T")) {
                        viewHolder.mock_tf.check(R.id.mock_true);
                        viewHolder.mock_tf.getChildAt(0).setBackgroundResource(R.drawable.bg_true_red_select);
                        viewHolder.mock_tf.getChildAt(1).setBackgroundResource(R.drawable.choose_false_selector);
                    } else {
                        viewHolder.mock_tf.check(R.id.mock_false);
                        viewHolder.mock_tf.getChildAt(1).setBackgroundResource(R.drawable.bg_false_red_select);
                        viewHolder.mock_tf.getChildAt(0).setBackgroundResource(R.drawable.choose_true_selector);
                    }
                }
            }
        } else {
            // Any other Mockstate only resets the score text, leaving visibility and checks as the
            // view had them.
            viewHolder.tv_five_stu_score.setText("0");
        }

        viewHolder.tv_mock_five_content.setText(questions[i]);
        // A fresh bean per bind is captured by the listener, so picks on this row never alter the
        // seed bean shared by all rows in the constructor; repeated picks during one bind
        // overwrite this same bean.
        final BestSentenceBean bestSentenceBean = new BestSentenceBean();
        viewHolder.mock_tf.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i1) {
                switch (i1) {
                    case R.id.mock_true:
                        bestSentenceBean.setAnswer("T");
                        // A correct pick earns getSore() and a wrong one 0; with a score
                        // proportion of 10 and 4 statements, a correct pick stores 2.5.
                        if (questionsAnswer[i].equals("T")) {
                            bestSentenceBean.setMyNumDouble(getSore());
                        } else {
                            bestSentenceBean.setMyNumDouble(0);
                        }
                        // The entry must be in choosesSix before getBestSentenceBean runs, because
                        // getAnswer builds the submitted JSON and total from that map.
                        SimulationTestActivity.choosesSix.put("" + i, bestSentenceBean);
                        getBestSentenceBean(i, "T");
                        Log.e("Words_score", JSON.toJSONString(SimulationTestActivity.choosesSix));
                        break;
                    case R.id.mock_false:
                        bestSentenceBean.setAnswer("F");
                        if (questionsAnswer[i].equals("F")) {
                            bestSentenceBean.setMyNumDouble(getSore());
                        } else {
                            bestSentenceBean.setMyNumDouble(0);
                        }
                        SimulationTestActivity.choosesSix.put("" + i, bestSentenceBean);
                        getBestSentenceBean(i, "F");
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Builds the submission for the whole item, not one row. The sentence ID comes from the first
     * entry, textColor holds the JSON from getAnswer, and getAnswer also sets the bean's total
     * score. submitTask entries with the same sentence ID are removed before the new bean is
     * appended, so the latest state replaces earlier ones.
     */
    private void getBestSentenceBean(int i, String string) {
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        bestSentenceBean.setHw_quiz_id(detail.getHomework_quiz_id());
        bestSentenceBean.setSentenceID(detail.getList().get(0).getSentence_id());
        bestSentenceBean.setTextColor("" + getAnswer(bestSentenceBean));
        bestSentenceBean.setDone(true);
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

    /**
     * Each choosesSix entry becomes an object with "stu_answer" and "score", where a null or empty
     * answer is written as "?". The scores are summed into the passed bean. If an exception is
     * thrown, the array built so far is returned and the bean's total is left unchanged.
     */
    private String getAnswer(BestSentenceBean bestSentenceBean) {

        double sore = 0.0;
        JSONArray jsonArray = new JSONArray();
        try {
            for (Map.Entry<String, BestSentenceBean> bestSentenceBeanEntry : SimulationTestActivity.choosesSix.entrySet()) {
                JSONObject object = new JSONObject();
                object.put("stu_answer", TextUtils.isEmpty(bestSentenceBeanEntry.getValue().getAnswer()) ? "?" : bestSentenceBeanEntry.getValue().getAnswer());
                object.put("score", bestSentenceBeanEntry.getValue().getMyNumDouble());
                sore += bestSentenceBeanEntry.getValue().getMyNumDouble();
                jsonArray.put(object);
            }
            bestSentenceBean.setMyNumDouble(sore);
        } catch (Exception e) {

        }
        return jsonArray.toString();
    }

    /**
     * Splits the item's score proportion evenly across statements; a proportion of 10 gives 2.5
     * over 4 statements and about 3.333 over 3.
     */
    private double getSore() {
        double v = Double.valueOf(detail.getScore_proportion()) / questions.length;
        return v;
    }

    class ViewHolder {
        TextView tv_mock_five_content, tv_five_answer, tv_five_stu_score;
        RadioButton mock_true, mock_false;
        RadioGroup mock_tf;
        LinearLayout ll_five_answer;
    }


}
