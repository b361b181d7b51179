/*
 * Shows one numbered text box per blank of a single question and scores what the student types.
 * The constructor splits the '#'-separated answer key into questionsAnswer, one entry per row.
 * While answering is allowed, each focus change stores the text and its score in
 * DoExamActivity.choosesSeven, keyed by the row index as a string. It then rebuilds the question's
 * entry in ExamCatalogActivity.submitTask, and each bind restores the row's text from that map. In
 * review state (job_status 1), the boxes are disabled and show the stored answer with a correct or
 * error icon.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;


public class DoExamItemBaseAdapterSeven extends BaseAdapter {

    private Context context;
    private DetailNew.DataEntity.ListEntity listEntity;
    private DetailNew.DataEntity dataEntity;
    /**
     * Index of this question in dataEntity's list, used for the sentence ID; row positions index
     * the blanks instead.
     */
    private int pos;
    private int count;
    /**
     * Stored student answers by row; an empty list skips review marking, and "?" is never written
     * into a box.
     */
    private List<String> listStuAnswer;
    private String[] questionsAnswer;
    private List<String> list;
    private int countAnswer = 0;
    int sore = 0;

    public DoExamItemBaseAdapterSeven(Context context, int pos, int count, DetailNew.DataEntity.ListEntity listEntity, DetailNew.DataEntity dataEntity, List<String> listStuAnswer) {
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.exam_seven_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Typing is enabled only when type is not "0" and the work is not under review; otherwise
        // the box is disabled.
        if (!ExamCatalogActivity.type.equals("0") && StudentWorkFragment.job_status != 1) {
            // One bean per bind, shared by every focus change on this row, so the latest text and
            // score replace earlier ones.
            final BestSentenceBean bestSentenceBean = new BestSentenceBean();
            final ViewHolder finalHolder = holder;
            holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    bestSentenceBean.setAnswer(finalHolder.editText.getText().toString());

                    // Spaces are removed from key and input before comparing, and '/' separates
                    // accepted alternatives. For example, key "colour / color" becomes
                    // "colour/color", and typed "col or" matches "color". Each miss sets 0.0 and
                    // the first hit breaks out with the score.
                    if ((questionsAnswer[position].replace(" ", "").trim()).contains("/")) {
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
                    // This must be stored before getBestSentenceBean runs, because that method
                    // hands the whole choosesSeven map to DoExamItemBaseAdapterEight.getAnswer.
                    DoExamActivity.choosesSeven.put("" + position, bestSentenceBean);
                    getBestSentenceBean(position, finalHolder.editText.getText().toString().trim());
                }
            });
        } else {
            holder.editText.setEnabled(false);
            holder.editText.setClickable(false);
        }
        holder.tvChooseNum.setText("" + (position + 1));
        // Restores this row's own text because the EditText may be recycled from another row; with
        // nothing stored, the box is cleared.
        BestSentenceBean typed = DoExamActivity.choosesSeven.get("" + position);
        holder.editText.setText(typed != null && typed.getAnswer() != null ? typed.getAnswer() : "");
        if (StudentWorkFragment.job_status == 1 && listStuAnswer.size() != 0) {
            holder.iv_good_error.setVisibility(View.VISIBLE);
            // Review marking strips spaces and accepts '/' alternatives as scoring does, but
            // compares the stored answer instead of the typed text.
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
                if (listStuAnswer.get(position).replace(" ", "").trim().equals(questionsAnswer[position].replace(" ", ""))) {
                    holder.iv_good_error.setImageResource(R.drawable.correct);
                } else {
                    holder.iv_good_error.setImageResource(R.drawable.error);
                }

            }
            holder.editText.setText(listStuAnswer.get(position));
        }

        // Outside type "0", any stored answer other than "?" replaces the restored text.
        if (!ExamCatalogActivity.type.equals("0") && listStuAnswer.size() != 0 && !listStuAnswer.get(position).equals("?")) {
            holder.editText.setText(listStuAnswer.get(position));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvChooseNum;
        EditText editText;
        ImageView iv_good_error, iv_delete;

        ViewHolder(View convertView) {
            tvChooseNum = (TextView) convertView.findViewById(R.id.tv_choose_num);
            editText = (EditText) convertView.findViewById(R.id.et_input);
            iv_good_error = (ImageView) convertView.findViewById(R.id.iv_good_error);
            iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
        }
    }

    private double getSore() {
        // Score per blank is score_proportion divided by the number of key entries, rounded to one
        // decimal; "6" over four blanks gives 1.5.
        double a = (double) Math.round((Double.valueOf(dataEntity.getScore_proportion()) / questionsAnswer.length) * 10) / 10;
        return a;
    }

    /**
     * Builds the question-level submission bean, with its sentence ID from pos. It removes
     * submitTask entries with the same sentence ID and then appends the new bean.
     */
    private void getBestSentenceBean(int position, String userAnswer) {
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
        bestSentenceBean.setSentenceID(dataEntity.getList().get(pos).getSentence_id());
        bestSentenceBean.setTextColor(DoExamItemBaseAdapterEight.getAnswer(DoExamActivity.choosesSeven, count, bestSentenceBean, listEntity) + "");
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



}
