/*
 * Shows the fill-in blanks of one question as rows of numbered text inputs, one row per
 * "#"-separated expected answer. When SimulationTestActivity.Mockstate is 1, each input's focus
 * change scores the typed text against the expected answer or its "/"-separated alternatives. It
 * stores the result by row in choosesSeven for topic 0 and in choosesEight otherwise, then
 * rebuilds the question's record in MockExamDetailsActivity.submitTask from the whole map. When
 * Mockstate is 2, the inputs are read-only and show the student's saved answers with right or
 * wrong icons. getSore, getBestSentenceBean and getAnswer share the topic's static map and write
 * the answer JSON back into the question entity.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MockExamDetailsActivity;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerticlSevenAdapter extends BaseAdapter {
    Context context;
    DetailNew.DataEntity.ListEntity data;
    private DetailNew.DataEntity dataEntity;
    private String[] questionsAnswer;
    private int pos;
    private int topic;
    /**
     * The student's saved answers, one per row, are read only in review mode; when the list is not
     * empty it needs an entry for every row.
     */
    private List<String> listStuAnswer;

    List<String> chooeseList = new ArrayList<>();

    public VerticlSevenAdapter(Context context, DetailNew.DataEntity.ListEntity data,
                               DetailNew.DataEntity dataEntity, int postion, int topic,
                               List<String> listStuAnswer) {
        this.context = context;
        this.data = data;
        // Each "#" part is one blank, so "go#went" gives two rows, and a part may hold
        // alternatives split by "/".
        questionsAnswer = data.getAnswer().split("#");
        this.dataEntity = dataEntity;
        pos = postion;
        this.topic = topic;
        this.listStuAnswer = listStuAnswer;
    }

    @Override
    public int getCount() {
        return questionsAnswer.length;
    }

    @Override
    public Object getItem(int position) {
        return data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_mock_exam_seven, null);
            holder.tv_seven_choose_num = convertView.findViewById(R.id.tv_seven_choose_num);
            holder.et_mock_input = convertView.findViewById(R.id.et_mock_input);
            holder.iv_seven_error = convertView.findViewById(R.id.iv_seven_error);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        holder.tv_seven_choose_num.setText("" + (position + 1));
        holder.tv_seven_choose_num.setCursorVisible(false);
        holder.tv_seven_choose_num.setFocusable(false);
        // A fresh bean is made on every bind and captured by the focus listener. The listener set
        // here replaces the one from the row's previous bind, so only the current position is
        // recorded.
        final BestSentenceBean bestSentenceBean = new BestSentenceBean();
        final ViewHolder finalHolder = holder;
        holder.et_mock_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener runs both when the input gains focus and when it loses it, so the
                // answer is recorded each time from the text present at that moment.
                bestSentenceBean.setAnswer(finalHolder.et_mock_input.getText().toString());
                // Spaces are removed from the expected text and from the input before comparing.
                // For "don't/do not", input "do not" becomes "donot" and matches the second
                // alternative, so the row gets its full share. Each mismatch sets 0 and the first
                // match breaks out of the loop, so the score shows whether any alternative
                // matched.
                if (questionsAnswer[position].replace(" ","").trim().contains("/")) {
                    String[] anser = questionsAnswer[position].replace(" ","").trim().split("/");
                    for (int i = 0; i < anser.length; i++) {
                        if (anser[i].trim().equals(finalHolder.et_mock_input.getText().toString().replace(" ", "").trim())) {
                            bestSentenceBean.setMyNumDouble(getSore());
                            break;
                        } else {
                            bestSentenceBean.setMyNumDouble(0);
                        }
                    }
                } else {
                    if (questionsAnswer[position].replace(" ","").trim().equals(finalHolder.et_mock_input.getText().toString().replace(" ", "").trim())) {
                        bestSentenceBean.setMyNumDouble(getSore());
                    } else {
                        bestSentenceBean.setMyNumDouble(0);
                    }
                }

                // Rows are keyed by their position as a string, so the first blank is stored under
                // "0" in the topic's map.
                if (topic == 0) {
                    SimulationTestActivity.choosesSeven.put("" + position, bestSentenceBean);
                } else {
                    SimulationTestActivity.choosesEight.put("" + position, bestSentenceBean);
                }
                getBestSentenceBean(position, finalHolder.et_mock_input.getText().toString().trim());
            }
        });

        // Rows are recycled, so the input text is restored from the topic's map on every bind, and
        // cleared when the row has no saved answer.
        if (SimulationTestActivity.Mockstate == 1) {
            Map<String, BestSentenceBean> saved = topic == 0 ? SimulationTestActivity.choosesSeven : SimulationTestActivity.choosesEight;
            BestSentenceBean savedBean = saved.get("" + position);
            holder.et_mock_input.setText(savedBean == null ? "" : savedBean.getAnswer());

            // Tapping the row number makes the input focusable, focuses it and opens the soft
            // keyboard for it.
            holder.tv_seven_choose_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.et_mock_input.setFocusable(true);
                    finalHolder.et_mock_input.setCursorVisible(true);
                    finalHolder.et_mock_input.setFocusableInTouchMode(true);
                    finalHolder.et_mock_input.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) finalHolder.et_mock_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(finalHolder.et_mock_input, 0);
                }
            });

        } else if (SimulationTestActivity.Mockstate == 2) {
            // Removing the key listener stops typing, so the saved answers can be shown but not
            // edited.
            holder.et_mock_input.setKeyListener(null);
            // With no saved answers the icon keeps its layout visibility and the inputs stay as
            // they are.
            if (listStuAnswer.size() != 0) {
                holder.iv_seven_error.setVisibility(View.VISIBLE);
                if (questionsAnswer[position].replace(" ","").trim().contains("/")) {
                    String[] anser = questionsAnswer[position].replace(" ","").trim().split("/");
                    for (int i = 0; i < anser.length; i++) {
                        if (listStuAnswer.get(position).replace(" ", "").trim().equals(anser[i].trim())) {
                            holder.iv_seven_error.setImageResource(R.drawable.correct);
                            break;
                        } else {
                            holder.iv_seven_error.setImageResource(R.drawable.error);
                        }
                    }
                } else {
                    // Single answers are compared with all spaces removed from both sides, so "a
                    // pen" and "apen" count as equal.
                    if (listStuAnswer.get(position).replace(" ", "").trim().equals(questionsAnswer[position].replace(" ", ""))) {
                        holder.iv_seven_error.setImageResource(R.drawable.correct);
                    } else {
                        holder.iv_seven_error.setImageResource(R.drawable.error);
                    }
                }
                holder.et_mock_input.setText(listStuAnswer.get(position));
            }
        }
        return convertView;
    }

    private double getSore() {
        // Splits the quiz's score_proportion over the blanks, so 10 over four blanks makes each
        // correct blank worth 2.5.
        return Double.valueOf(dataEntity.getScore_proportion()) / questionsAnswer.length;
    }

    private void getBestSentenceBean(int position, String answer) {
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
        // The sentence ID comes from the question index given to the constructor, not from the
        // row, so every blank of a question updates the same submit record.
        bestSentenceBean.setSentenceID(dataEntity.getList().get(pos).getSentence_id());

        // getAnswer fills in the record's total score as a side effect while building the JSON
        // that is stored as its text color.
        bestSentenceBean.setTextColor("" + getAnswer(bestSentenceBean));
        bestSentenceBean.setDone(true);
        if (MockExamDetailsActivity.submitTask.size() == 0) {
            MockExamDetailsActivity.submitTask.add(bestSentenceBean);
        } else {
            for (int i = 0; i < MockExamDetailsActivity.submitTask.size(); i++) {
                if (MockExamDetailsActivity.submitTask.get(i).getSentenceID() == bestSentenceBean.getSentenceID()) {
                    MockExamDetailsActivity.submitTask.remove(i);
                }
            }
            MockExamDetailsActivity.submitTask.add(bestSentenceBean);

        }
    }

    private String getAnswer(BestSentenceBean bestSentenceBean) {
        String stuAnswer = "";
        double totalSore = 0;
        if (topic == 0) {
            JSONArray jsonArray = new JSONArray();
            try {

                // Every row stored in the topic's map is written in the map's iteration order,
                // with "?" for an empty answer, and its score is added to the total. Rows never
                // focused have no entry and add nothing.
                for (Map.Entry<String, BestSentenceBean> entry : SimulationTestActivity.choosesSeven.entrySet()) {
                    JSONObject object = new JSONObject();
                    object.put("stu_answer", TextUtils.isEmpty(entry.getValue().getAnswer()) ? "?" : entry.getValue().getAnswer());
                    object.put("score", entry.getValue().getMyNumDouble());
                    jsonArray.put(object);
                    totalSore += entry.getValue().getMyNumDouble();
                }

                bestSentenceBean.setMyNumDouble(totalSore);


            } catch (Exception e) {

            }

            // The JSON is also written back into the question entity, so its words_score always
            // holds the latest answers of the whole question.
            data.setWords_score(jsonArray.toString());
            return jsonArray.toString();
        } else {
            JSONArray jsonArray = new JSONArray();
            try {

                for (Map.Entry<String, BestSentenceBean> entry : SimulationTestActivity.choosesEight.entrySet()) {
                    JSONObject object = new JSONObject();
                    object.put("stu_answer", TextUtils.isEmpty(entry.getValue().getAnswer()) ? "?" : entry.getValue().getAnswer());
                    object.put("score", entry.getValue().getMyNumDouble());
                    jsonArray.put(object);
                    totalSore += entry.getValue().getMyNumDouble();
                }
                bestSentenceBean.setMyNumDouble(totalSore);

            } catch (Exception e) {

            }

            data.setWords_score(jsonArray.toString());
            return jsonArray.toString();
        }
    }

    class ViewHolder {
        ImageView iv_seven_error;
        TextView tv_seven_choose_num;
        EditText et_mock_input;
    }

}
