/*
 * Shows the options of one multiple-choice item as rows. The item's en text is split on "#", and
 * the first piece is not shown as an option. Selection lives in a shared states map, keyed by the
 * decimal concatenation of the question index and the option index. multipleChoice sets those
 * keys, records the chosen letter and its score in SimulationTestActivity.choosesThreeItem, and
 * replaces the question's entry in MockExamDetailsActivity.submitTask. In review mode (Mockstate
 * 2), rows are coloured from the first stu_answer in data's words_score instead.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MockExamDetailsActivity;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerticlThreeAdapter extends BaseAdapter {
    Context context;
    String[] chooseItems;
    private int selectedPosition = -1;
    List<String> chooeseList = new ArrayList<>();
    DetailNew.DataEntity.ListEntity data;
    HashMap<Integer, Boolean> states;
    DetailNew.DataEntity dataEntity;
    int pos;
    /**
     * Row letters by option index, so at most seven options can be shown.
     */
    private String[] itemChoose = {"A", "B", "C", "D", "E", "F", "G"};
    private int count;

    /**
     * count is the divisor in getSore. An en of "Stem#A.cat#B.dog" splits into three pieces,
     * giving two rows.
     */
    public VerticlThreeAdapter(Context context, DetailNew.DataEntity.ListEntity data,
                               HashMap<Integer, Boolean> states, int pos
            ,DetailNew.DataEntity dataEntity, int count) {
        this.context = context;
        this.states = states;
        this.data = data;
        this.dataEntity = dataEntity;
        this.pos = pos;
        chooseItems = data.getEn().split("#");
        this.count = count;
    }

    @Override
    public int getCount() {
        // Piece 0 of en is not an option, so the row count is one less than the piece count.
        return chooseItems.length-1;
    }

    @Override
    public Object getItem(int i) {
        return data;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_mock_exam_three, null);
            holder.ll_three_choose = (LinearLayout) view.findViewById(R.id.ll_three_choose);
            holder.tv_choose_letter = (TextView) view.findViewById(R.id.tv_choose_letter);
            holder.tv_mock_item_content = (TextView) view.findViewById(R.id.tv_mock_item_content);
            holder.iv_three_choosed = (ImageView) view.findViewById(R.id.iv_three_choosed);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        for (int j = 0; j < chooseItems.length; j++) {
            chooeseList.add(chooseItems[j]);
        }
        holder.tv_choose_letter.setText(itemChoose[i]);
        // Row i shows piece i+1 without its first two characters, so "A.cat" shows "cat". Each
        // option piece needs at least two characters.
        holder.tv_mock_item_content.setText(chooeseList.get(i+1).substring(2));
        // The key is built as text. With pos 2 and row 1, the key is "21", which parses to 21.
        // states must hold a value for every such key, because a missing Boolean cannot be
        // unboxed.
        if (states.get(Integer.parseInt(pos+""+i))){
            holder.ll_three_choose.setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);
            holder.iv_three_choosed.setVisibility(View.VISIBLE);
        }else {
            holder.ll_three_choose.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);
            holder.iv_three_choosed.setVisibility(View.INVISIBLE);
        }
        // In review mode, the selection colours are overridden. The row whose letter matches the
        // recorded answer turns green with a correct icon, or red with an error icon. Every other
        // row is grey. If words_score fails to parse, the selection colours set above stay.
        if (SimulationTestActivity.Mockstate == 2){
            try {
                JSONArray jsonAnswer = new JSONArray(data.getWords_score());
                JSONObject jsonObject = jsonAnswer.getJSONObject(0);
                String answer = jsonObject.getString("stu_answer").trim();
                if (itemChoose[i].equals(answer)){
                    if (answer.equals(data.getAnswer())){     //正确
                        holder.ll_three_choose.setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);
                        holder.iv_three_choosed.setImageResource(R.mipmap.correct_f);
                    }else {   //错误
                        holder.ll_three_choose.setBackgroundResource(R.drawable.bg_exam_item_three_item_red_shap);
                        holder.iv_three_choosed.setImageResource(R.mipmap.error_f);
                    }
                    holder.iv_three_choosed.setVisibility(View.VISIBLE);
                }else {
                    holder.ll_three_choose.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);
                    holder.iv_three_choosed.setVisibility(View.INVISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return view;
    }


    /**
     * question is the question index and option the option index, both as decimal text. For example,
     * question "2", option "1" with five pieces sets keys 20 to 24, with only 21 true. The question is
     * then rescored and queued for submission.
     */
    public void multipleChoice(String question, String option) {
        // The loop runs from key question+"0" up to, but not including, question plus the piece
        // count. For question "2" with six pieces, that covers keys 20 to 25.
        for (int i = Integer.parseInt(question+"0"); i < Integer.parseInt(question+ chooseItems.length); i++) {
            if (i == Integer.parseInt(question+option)) {
                states.put(Integer.parseInt(question+option), true);
            } else {
                states.put(i, false);
            }
        }
        notifyDataSetChanged();
        // data must point at the question before the answer check below and in getBestSentenceBean.
        data = dataEntity.getList().get(Integer.parseInt(question));

        // A correct letter earns getSore, and any other letter earns 0. The bean must go into
        // choosesThreeItem before getBestSentenceBean and getAnswer run, because both read it back
        // by question index.
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        bestSentenceBean.setAnswer(itemChoose[Integer.parseInt(option)]);
        if(itemChoose[Integer.parseInt(option)].equals(data.getAnswer())){
            bestSentenceBean.setMyNumDouble(getSore());
        }else {
            bestSentenceBean.setMyNumDouble(0);
        }
        SimulationTestActivity.choosesThreeItem.put(Integer.parseInt(question),bestSentenceBean);
        getBestSentenceBean(Integer.parseInt(question),itemChoose[Integer.parseInt(option)]);
        // words_score becomes a one-element JSON array. The review branch of getView reads index 0
        // of that array.
        data.setWords_score(getAnswer(Integer.parseInt(question)));
    }

    /**
     * The score is set only when stuAnswer matches the answer of the item data currently points
     * at. Otherwise the bean keeps its default score. Entries with the same sentence ID are
     * removed before the new one is appended, so each question keeps one entry.
     */
    private void getBestSentenceBean(int position ,String stuAnswer) {
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        if(stuAnswer.equals(data.getAnswer())){
            bestSentenceBean.setMyNumDouble(getSore());
        }
        bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
        bestSentenceBean.setSentenceID(dataEntity.getList().get(position).getSentence_id());
        bestSentenceBean.setTextColor(getAnswer(position));
        bestSentenceBean.setDone(true);
        Log.e("getAnswerThree",position+"||||"+getAnswer(position));
        if(MockExamDetailsActivity.submitTask.size() == 0){
            MockExamDetailsActivity.submitTask.add(bestSentenceBean);
        }else {
            for (int i = 0; i < MockExamDetailsActivity.submitTask.size(); i++) {
                if(MockExamDetailsActivity.submitTask.get(i).getSentenceID() == bestSentenceBean.getSentenceID()){
                    MockExamDetailsActivity.submitTask.remove(i);
                }
            }
            MockExamDetailsActivity.submitTask.add(bestSentenceBean);
        }
    }

    /**
     * Each correct question is worth an equal share. For example, a score_proportion of 4 with a
     * count of 2 gives 2.0.
     */
    private double getSore() {
        return Double.valueOf(dataEntity.getScore_proportion())/count;
    }

    /**
     * Returns a one-element JSON array holding the stored answer for question popo, or "?" if that
     * answer is empty, together with its score.
     */
    private String getAnswer(int popo) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("stu_answer", TextUtils.isEmpty(SimulationTestActivity.choosesThreeItem.get(popo).getAnswer()) ? "?" : SimulationTestActivity.choosesThreeItem.get(popo).getAnswer());
            object.put("score",SimulationTestActivity.choosesThreeItem.get(popo).getMyNumDouble());
            jsonArray.put(object);
        } catch (Exception e) {

        }
        return jsonArray.toString();
    }


    class ViewHolder {
        LinearLayout ll_three_choose;
        TextView tv_choose_letter;
        TextView tv_mock_item_content;
        ImageView iv_three_choosed;
    }
}
