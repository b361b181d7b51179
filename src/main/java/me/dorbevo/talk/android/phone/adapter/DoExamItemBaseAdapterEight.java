/*
 * Fills a grid of numbered answer boxes for one fill-in question with count blanks. When editing
 * is allowed, every focus change scores the box's text against that blank's expected answer and
 * stores the result in DoExamActivity.choosesEight under the position as a string. It then
 * rebuilds the question's entry in ExamCatalogActivity.submitTask, using the JSON from getAnswer.
 * In graded mode (job_status 1) each box shows the student's saved answer with a correct or error
 * icon. getAnswer also writes words_score and the total stu_score onto the list entity.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoExamItemBaseAdapterEight extends BaseAdapter {

    private int count;
    private int pos;
    private Context context;
    private List<String> listStuAnswer;
    private String[] questionsAnswer;
    private DetailNew.DataEntity.ListEntity listEntity; // 保存各题分数和答案
    private DetailNew.DataEntity dataEntity; // 保存总分、题的id

    /**
     * questionsAnswer holds one '#'-separated segment per blank, so the answer string needs at
     * least count segments for positions 0 to count-1.
     */
    public DoExamItemBaseAdapterEight(Context context, int pos, int count, DetailNew.DataEntity.ListEntity listEntity, DetailNew.DataEntity dataEntity,List<String> listStuAnswer) {
        this.context = context;

        this.pos = pos;
        this.count = count;
        this.listStuAnswer = listStuAnswer;
        questionsAnswer = listEntity.getAnswer().split("#");
        this.listEntity = listEntity;
        this.dataEntity = dataEntity;
    }

    @Override

    public int getCount() {
        // The number of boxes comes from the caller, not from the number of answer segments.
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.exam_seven_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Editing is allowed only when the catalogue type is not "0" and the job is not graded.
        // Otherwise the box is locked.
        if (!ExamCatalogActivity.type.equals("0") && StudentWorkFragment.job_status != 1) {
            // A new bean is made on each getView call and captured by the listener, so the map
            // entry for this position is replaced on every focus change.
            final BestSentenceBean bestSentenceBean = new BestSentenceBean();
            final ViewHolder finalHolder = holder;
            holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    bestSentenceBean.setAnswer(finalHolder.editText.getText().toString());
                    // Alternatives are separated by '/' and spaces are removed from both sides
                    // before comparing. For example, "is / was" becomes ["is", "was"], and typing
                    // "was" earns the full blank score.
                    if (questionsAnswer[position].replace(" ", "").trim().contains("/")) {
                        String[] anser = questionsAnswer[position].replace(" ", "").trim().split("/");
                        for (int i = 0; i < anser.length; i++) {
                            if (anser[i].trim().equals(finalHolder.editText.getText().toString().replace(" ", "").trim())) {
                                bestSentenceBean.setMyNumDouble(getSore());
                                break;
                            } else {
                                bestSentenceBean.setMyNumDouble(0.0);
                            }
                        }
                    } else {
                        if (questionsAnswer[position].replace(" ", "").trim().equals(finalHolder.editText.getText().toString().replace(" ", "").trim())) {
                            bestSentenceBean.setMyNumDouble(getSore());
                        } else {
                            bestSentenceBean.setMyNumDouble(0.0);
                        }
                    }
                    // The key is the position as a string, which matches the i + "" lookups in
                    // getAnswer and below.
                    DoExamActivity.choosesEight.put(position + "", bestSentenceBean);
                    getBestSentenceBean(position, finalHolder.editText.getText().toString().trim());
                }
            });
        } else {
            holder.editText.setEnabled(false);
            holder.editText.setClickable(false);
        }
        holder.tvChooseNum.setText(position + 1 + "");
        // Restores this position's typed text, or clears the box, so a recycled cell never shows
        // another blank's answer.
        BestSentenceBean typed = DoExamActivity.choosesEight.get(position + "");
        holder.editText.setText(typed != null && typed.getAnswer() != null ? typed.getAnswer() : "");
        // In graded mode listStuAnswer needs an entry for each position, and the icon is chosen
        // with the same space-free, '/'-aware matching used for scoring.
        if (StudentWorkFragment.job_status == 1 && listStuAnswer.size() != 0) {
            holder.iv_good_error.setVisibility(View.VISIBLE);
            if (questionsAnswer[position].replace(" ", "").trim().contains("/")) {
                String[] anser = questionsAnswer[position].replace(" ", "").trim().split("/");
                for (int i = 0; i < anser.length; i++) {
                    if (listStuAnswer.get(position).replace(" ", "").trim().equals(anser[i].trim())) {
                        holder.iv_good_error.setImageResource(R.drawable.correct);
                        break;
                    } else {
                        holder.iv_good_error.setImageResource(R.drawable.error);
                    }
                }
            } else {
                if (listStuAnswer.get(position).replace(" ", "").equals(questionsAnswer[position].replace(" ", ""))) {
                holder.iv_good_error.setImageResource(R.drawable.correct);
                } else {
                    holder.iv_good_error.setImageResource(R.drawable.error);
                }
            }
            holder.editText.setText(listStuAnswer.get(position));
        }
        // Saved answers replace the typed text, except "?", which getAnswer writes for an empty
        // blank.
        if (!ExamCatalogActivity.type.equals("0") && listStuAnswer.size() != 0) {
            if(!listStuAnswer.get(position).equals("?")) {
                holder.editText.setText(listStuAnswer.get(position));
            }
        }
        return convertView;
    }
    int sore = 0;

    /**
     * Splits the question's share of the score evenly across the blanks. For example, 10 with four
     * segments gives 2.5 per blank.
     */
    private double getSore() {
      return Double.valueOf(dataEntity.getScore_proportion()) / questionsAnswer.length;
    }

    /**
     * Builds a finished entry for sentence pos, whose textColor holds the answers as JSON.
     * getAnswer also sets this entry's total score. Older entries with the same sentence id are
     * removed from submitTask before the new one is added.
     */
    private void getBestSentenceBean(int position, String answer) {
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
        bestSentenceBean.setSentenceID(dataEntity.getList().get(pos).getSentence_id());
        bestSentenceBean.setTextColor(getAnswer(DoExamActivity.choosesEight, count, bestSentenceBean, listEntity) + "");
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

    /**
     * Serialises the first count answers of chooses, in position order, as {stu_answer, score}
     * and totals the scores. The fill-in adapters Five and Seven use it with their own maps.
     */
    static String getAnswer(Map<String, BestSentenceBean> chooses, int count, BestSentenceBean bestSentenceBean, DetailNew.DataEntity.ListEntity listEntity) {
        // For example, with count 3 and a map holding {0: "cat" worth 2.5, 2: ""}, the result is
        // cat/2.5, ?/0, ?/0, with a total of 2.5.
        JSONArray jsonArray = new JSONArray();
        double sore = 0;
        try {
            for (int i = 0; i < count; i++) {
                BestSentenceBean entry = chooses.get(i + "");
                JSONObject object = new JSONObject();
                // A missing or empty entry is written as "?" with score 0, and an entry that
                // exists has its own score reset to 0.
                String text = entry == null || TextUtils.isEmpty(entry.getAnswer()) ? "?" : entry.getAnswer();
                object.put("stu_answer", text);
                if (text.equals("?")) {
                    if (entry != null) {
                        entry.setMyNumDouble(0.0);
                    }
                    object.put("score", 0);
                } else {
                    object.put("score", entry.getMyNumDouble());
                    sore += entry.getMyNumDouble();
                }
                jsonArray.put(object);
            }
            // Any exception ends the loop early, but the array built so far and the running total
            // are still written to the list entity below.
            bestSentenceBean.setMyNumDouble(sore);
        } catch (Exception e) {

        }
        listEntity.setWords_score(jsonArray.toString());
        listEntity.setStu_score(sore);
        return jsonArray.toString();
    }

    /**
     * Looks up the number label, the input box and the result icon once for each inflated cell.
     */
    class ViewHolder {
        TextView tvChooseNum;
        EditText editText;
        ImageView iv_good_error;

        ViewHolder(View view) {
            tvChooseNum = (TextView) view.findViewById(R.id.tv_choose_num);
            editText = (EditText) view.findViewById(R.id.et_input);
            iv_good_error = (ImageView) view.findViewById(R.id.iv_good_error);
        }
    }
}
