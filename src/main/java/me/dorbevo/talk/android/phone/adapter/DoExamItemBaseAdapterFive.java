/*
 * Shows one numbered drop-down per blank of a single question and records the letter the student
 * picks. The constructor splits the question's '#'-separated answer key into questionsAnswer, and
 * getView checks each pick against the entry for its row position. A pick stores its answer and
 * score in the shared DoExamActivity.choosesFive map, keyed by the row index as a string.
 * getBestSentenceBean then rebuilds the question's entry in ExamCatalogActivity.submitTask. In
 * review state (job_status 1), rows show the stored student answer as a hint with a correct or
 * error icon.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.view.BetterSpinner;

import org.json.JSONArray;

public class DoExamItemBaseAdapterFive extends BaseAdapter {

    private Context context;
    private DetailNew.DataEntity.ListEntity listEntity;
    private DetailNew.DataEntity dataEntity;
    /**
     * Index of this question in dataEntity's list, used only to look up the sentence ID; row
     * positions index the blanks instead.
     */
    private int pos;
    /**
     * Number of rows shown; also the option count when the answer key does not end with '#'.
     */
    private int count;
    private String[] questionsAnswer;
    JSONArray jsonArray;
    /**
     * Stored student answers, one per row position; an empty list skips the review and hint steps.
     */
    private List<String> listStuAnswer;
    /**
     * Option labels; getChooseItem takes the first subCount of them, so at most nine options fit.
     */
    private String[] abc = {"A", "B", "C", "D", "E", "F", "G", "H", "I"};
    /**
     * Refilled by getChooseItem on every bind and read by the pick listener to turn a clicked
     * index back into its letter.
     */
    private String[] chooseItem = null;
    int sore = 0;

    public DoExamItemBaseAdapterFive(Context context, int pos, int count, DetailNew.DataEntity.ListEntity listEntity, DetailNew.DataEntity dataEntity, List<String> listStuAnswer) {
        this.context = context;
        this.pos = pos;
        this.count = count;
        this.listEntity = listEntity;
        this.dataEntity = dataEntity;
        this.questionsAnswer = listEntity.getAnswer().split("#");
        this.listStuAnswer = listStuAnswer;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.do_exam_item_five_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_dropdown_style, R.id.txtvwSpinner, getChooseItem());
        // Rows can be answered only when ExamCatalogActivity.type is "1"; other types get an empty
        // adapter, so the drop-down offers nothing.
        if (ExamCatalogActivity.type.equals("1")) {
            // One bean per bind, shared by every pick on this row, so a later pick overwrites the
            // earlier answer and score.
            final BestSentenceBean bestSentenceBean = new BestSentenceBean();
            holder.betterSpinner.setAdapter(arrayAdapter);
            holder.betterSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    bestSentenceBean.setAnswer(chooseItem[i]);
                    // A pick scores getSore() only when its letter equals this row's key entry;
                    // with key "B#A", row 1 must pick "A".
                    if (questionsAnswer[position].equals(chooseItem[i])) {
                        bestSentenceBean.setMyNumDouble(getSore());
                    } else {
                        bestSentenceBean.setMyNumDouble(0.0);
                    }
                    // This must be stored before getBestSentenceBean runs, because that method
                    // passes the whole choosesFive map to DoExamItemBaseAdapterEight.getAnswer.
                    DoExamActivity.choosesFive.put("" + position, bestSentenceBean);
                    getBestSentenceBean(position, chooseItem[i]);
                }
            });
        } else {
            String[] str = new String[0];
            ArrayAdapter<String> arrayAdapterBetter = new ArrayAdapter<String>(context, R.layout.spinner_dropdown_style, R.id.txtvwSpinner, str);
            holder.betterSpinner.setAdapter(arrayAdapterBetter);
        }
        holder.tvChooseNum.setText("" + (position + 1));
        if (StudentWorkFragment.job_status == 1 && listStuAnswer.size() != 0) {
            if (listStuAnswer.get(position).equals(questionsAnswer[position])) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.correct);
                holder.betterSpinner.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.error);
                holder.betterSpinner.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
            holder.betterSpinner.setHint(listStuAnswer.get(position));
        }
        // Outside type "0", any stored answer other than "?" is shown as the hint, even when the
        // work is not under review.
        if (!ExamCatalogActivity.type.equals("0") && listStuAnswer.size() != 0 && !listStuAnswer.get(position).equals("?")) {
            holder.betterSpinner.setHint(listStuAnswer.get(position));

        }
        return convertView;
    }

    /**
     * Builds a fresh question-level bean whose sentence ID comes from pos, not the row. It removes
     * submitTask entries with the same sentence ID and then appends the new bean.
     */
    private void getBestSentenceBean(int position, String userAnswer) {
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
        bestSentenceBean.setSentenceID(dataEntity.getList().get(pos).getSentence_id());
        bestSentenceBean.setTextColor(DoExamItemBaseAdapterEight.getAnswer(DoExamActivity.choosesFive, count, bestSentenceBean, listEntity) + "");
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


    private double getSore() {
        // Splits the question's score evenly across blanks to one decimal. For example, "10" over
        // three blanks gives 3.333, times 10 is 33.33, which rounds to 33 and divides back to 3.3.
        double a = (double) Math.round((Double.valueOf(dataEntity.getScore_proportion()) / questionsAnswer.length) * 10) / 10;
        return a;
    }



    /**
     * If the key ends with '#', the option count is the number of '#' plus one, since -count and
     * +count cancel; "A#B#" gives options A to C. Otherwise the count is count.
     */
    public String[] getChooseItem() {

        int subCount;
        if (listEntity.getAnswer().endsWith("#")) {
            subCount = getSubCount(listEntity.getAnswer(), "#") - count + count + 1;
            chooseItem = new String[subCount];

        } else {
            subCount = count;
            chooseItem = new String[subCount];
        }
        for (int i = 0; i < subCount; i++) {
            chooseItem[i] = abc[i];
        }
        return chooseItem;
    }

    /**
     * Counts non-overlapping matches of flag by cutting the string just past each one: "A#B#" with
     * "#" gives 2, and a string without flag gives 0.
     */
    public int getSubCount(String str, String flag) {
        int count = 0;
        int index = 0;
        while ((index = str.indexOf(flag)) != -1) {
            str = str.substring(index + flag.length());
            count++;
        }
        return count;
    }

    class ViewHolder {
        TextView tvChooseNum;
        BetterSpinner betterSpinner;

        ViewHolder(View convertView) {
            tvChooseNum = (TextView) convertView.findViewById(R.id.tv_choose_num);
            betterSpinner = (BetterSpinner) convertView.findViewById(R.id.sp_better_spinner);
        }
    }
}
