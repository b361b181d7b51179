/*
 * Shows the true/false statements of one exam question, one RadioGroup per row, and records the
 * student's choices. The constructor splits the correct answers on "#" and parses the words_score
 * JSON into parallel lists of saved answers and scores, indexed by row position. getView reads
 * static state from ExamCatalogActivity.type, DoExamActivity.choosesSix and
 * StudentWorkFragment.job_status. When type is "1", a checked button stores a BestSentenceBean
 * scored by getSore in choosesSix. getBestSentenceBean then has getAnswer rebuild the question's
 * words_score and total from choosesSix, and it replaces the question's entry in
 * ExamCatalogActivity.submitTask.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoExamItemBaseAdapterSix extends BaseAdapter {

    private Context context;
    /**
     * Index of this question in dataEntity.getList(); it selects the sentence id sent with each
     * choice.
     */
    private int pos;
    private List<String> list;
    private DetailNew.DataEntity.ListEntity listEntity;
    private DetailNew.DataEntity dataEntity;


    public DoExamItemBaseAdapterSix(Context context, int pos, List<String> list,
                                    DetailNew.DataEntity.ListEntity listEntity, DetailNew.DataEntity dataEntity) {
        this.context = context;
        this.pos = pos;
        this.list = list;
        this.listEntity = listEntity;
        this.dataEntity = dataEntity;
        // Entry i is the correct answer of row i, e.g. "T#F#T" gives ["T","F","T"], so the count
        // must line up with list.
        questionsAnswer = listEntity.getAnswer().split("#");
        // If the JSON is malformed, the lists keep the entries added before the failure. An empty
        // array leaves both lists empty, which getView treats as no saved answers.
        try {
            JSONArray jsonArray = new JSONArray(listEntity.getWords_score());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject myjObject = jsonArray.getJSONObject(i);
                listStuAnswer.add(myjObject.getString("stu_answer"));
                listStuScore.add(myjObject.getDouble("score"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These fields are initialised before the constructor body runs, so the lists already exist
     * when the constructor fills them.
     */
    private String[] questionsAnswer;

    private Map<Integer, Boolean> mapAnswer = new HashMap<>();

    private List<String> listStuAnswer = new ArrayList<>();

    private List<Double> listStuScore = new ArrayList<>();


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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.do_exam_item_six_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For any type other than "0", the saved "T" or "F" answer of this row is highlighted.
        // Other values such as "?" leave the backgrounds unchanged.
        if (!ExamCatalogActivity.type.equals("0") && listStuAnswer.size() != 0) {

            if (listStuAnswer.get(position).equals("T")) {
                holder.rg_chose.getChildAt(0).setBackgroundResource(R.drawable.bg_true_select);
                holder.rg_chose.getChildAt(1).setBackgroundResource(R.drawable.bg_false);
            }

            if (listStuAnswer.get(position).equals("F")) {
                holder.rg_chose.getChildAt(0).setBackgroundResource(R.drawable.bg_true);
                holder.rg_chose.getChildAt(1).setBackgroundResource(R.drawable.bg_false_select);
            }
        }

        // A new bean is made on each bind and captured by the listener below, so every bind writes
        // its own object into choosesSix.
        final BestSentenceBean bestSentenceBean = new BestSentenceBean();

        holder.tvQuestion.setText(list.get(position));
        if (ExamCatalogActivity.type.equals("1")) {
            // The listener is detached before clearCheck and check restore the saved state.
            // Otherwise the restore would fire onCheckedChanged and overwrite choosesSix for this
            // position.
            holder.rg_chose.setOnCheckedChangeListener(null);
            holder.rg_chose.clearCheck();
            // choosesSix is keyed by the row position as a string, e.g. "2" for the third
            // statement.
            BestSentenceBean savedChoice = DoExamActivity.choosesSix.get(position + "");
            if (savedChoice != null && "T".equals(savedChoice.getAnswer())) {
                holder.rg_chose.check(R.id.rb_true);
            } else if (savedChoice != null && "F".equals(savedChoice.getAnswer())) {
                holder.rg_chose.check(R.id.rb_false);
            }
            holder.rg_chose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_true:
                            bestSentenceBean.setAnswer("T");
                            // A correct choice earns the per-statement score from getSore; a wrong
                            // one scores 0.0.
                            if (questionsAnswer[position].equals("T")) {
                                bestSentenceBean.setMyNumDouble(getSore());
                            } else {
                                bestSentenceBean.setMyNumDouble(0.0);
                            }
                            // choosesSix is updated first because getBestSentenceBean reads it
                            // through getAnswer to rebuild the question's totals.
                            DoExamActivity.choosesSix.put(position + "", bestSentenceBean);

                                getBestSentenceBean(position, "T");

                            break;

                        case R.id.rb_false:
                            bestSentenceBean.setAnswer("F");
                            if (questionsAnswer[position].equals("F")) {
                                bestSentenceBean.setMyNumDouble(getSore());
                            } else {
                                bestSentenceBean.setMyNumDouble(0.0);
                            }
                            DoExamActivity.choosesSix.put(position + "", bestSentenceBean);

                                getBestSentenceBean(position, "F");

                            break;
                    }
                }
            });
        } else {
            // Outside answering mode, every button is made unclickable and disabled, so the row is
            // read-only.
            for (int i = 0; i < holder.rg_chose.getChildCount(); i++) {
                holder.rg_chose.getChildAt(i).setClickable(false);
                holder.rg_chose.getChildAt(i).setEnabled(false);
            }
        }

        // With job_status 1, the saved score is shown, with zero written as "0" rather than "0.0".
        // The saved answer is checked, using one drawable set when it matches the key and a red
        // set when it does not; a "?" answer is left unchecked.
        if (StudentWorkFragment.job_status == 1) {
            if (listStuAnswer.size() != 0) {
                double stuScore = listStuScore.get(position);
                if (stuScore == 0) {
                    holder.tv_stu_score.setText("0");
                } else {
                    holder.tv_stu_score.setText(stuScore + "");
                }

                if (!listStuAnswer.get(position).equals("?")) {
                    if (listStuAnswer.get(position).equals(questionsAnswer[position])) {
                        if (listStuAnswer.get(position).equals("T")) {
                            holder.rg_chose.check(R.id.rb_true);
                            holder.rg_chose.getChildAt(0).setBackgroundResource(R.drawable.choose_true_selector);
                        } else {
                            holder.rg_chose.check(R.id.rb_false);
                            holder.rg_chose.getChildAt(1).setBackgroundResource(R.drawable.choose_false_selector);
                        }
                    } else {
                        if (listStuAnswer.get(position).equals("T")) {
                            holder.rg_chose.check(R.id.rb_true);
                            holder.rg_chose.getChildAt(0).setBackgroundResource(R.drawable.bg_true_red_select);
                            holder.rg_chose.getChildAt(1).setBackgroundResource(R.drawable.choose_false_selector);
                        } else {
                            holder.rg_chose.check(R.id.rb_false);
                            holder.rg_chose.getChildAt(1).setBackgroundResource(R.drawable.bg_false_red_select);
                            holder.rg_chose.getChildAt(0).setBackgroundResource(R.drawable.choose_true_selector);
                        }
                    }
                }
            }
            holder.tv_stu_score.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Builds the submission entry for the whole question, not for a single row. textColor carries
     * the words_score JSON from getAnswer, which also stores the question's total in the bean's
     * myNumDouble. Any earlier entry with the same sentence id is removed before the new one is
     * appended.
     */
    private void getBestSentenceBean(int position, String answer) {
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
        bestSentenceBean.setSentenceID(dataEntity.getList().get(pos).getSentence_id());
        bestSentenceBean.setTextColor(getAnswer(bestSentenceBean) + "");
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

    // Score of one statement, rounded to one decimal place
    private double getSore() {
        // Splits the question's score_proportion evenly over the statements and rounds to one
        // decimal: "10" over 3 rows gives 3.333…, times 10 is 33.33, which rounds to 33 and
        // becomes 3.3.
        return Math.round(Double.valueOf(dataEntity.getScore_proportion()) / list.size() * 10d) / 10d;
    }

    /**
     * Holds the views of one row. It is stored as the row's tag so recycled rows skip the lookups.
     */
    class ViewHolder {
        @Bind(R.id.tv_question_content)
        TextView tvQuestion;
        @Bind(R.id.rg_chose)
        RadioGroup rg_chose;
        @Bind(R.id.tv_stu_score)
        TextView tv_stu_score;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Walks choosesSix and adds at most list.size() entries of {stu_answer, score}, in the map's
     * iteration order. A blank answer becomes "?", has its stored score reset to 0, and scores 0.
     * The scores are summed, e.g. T worth 3.3 plus a wrong F gives 3.3. The sum goes into the
     * passed bean, and the array and sum are written into listEntity. If an exception occurs, the
     * partial array and sum are still stored and returned.
     */
    private String getAnswer(BestSentenceBean bestSentenceBean) {
        double sore = 0;
        JSONArray jsonArray = new JSONArray();
        try {
            for (Map.Entry<String, BestSentenceBean> entry : DoExamActivity.choosesSix.entrySet()) {
                if (jsonArray.length() < list.size()) {
                    JSONObject object = new JSONObject();
                    String text = TextUtils.isEmpty(entry.getValue().getAnswer()) ? "?" : entry.getValue().getAnswer();
                    object.put("stu_answer", text);
                    if (text.equals("?")) {
                        entry.getValue().setMyNumDouble(0);
                        object.put("score", 0);
                    } else {
                        object.put("score", entry.getValue().getMyNumDouble());
                    }
                    sore += entry.getValue().getMyNumDouble();
                    jsonArray.put(object);
                }
            }
            bestSentenceBean.setMyNumDouble(sore);
        } catch (Exception e) {

        }
        listEntity.setWords_score(jsonArray.toString());
        listEntity.setStu_score(sore);
        Log.e("Words_score", jsonArray.toString());
        return jsonArray.toString();
    }

}
