/*
 * Drives a list of dropdown rows, one row for each "#"-separated piece of the item's answer
 * string. When SimulationTestActivity.Mockstate is 1, each row offers letter choices. Picking a
 * letter stores a BestSentenceBean in SimulationTestActivity.choosesFive under the row index. It
 * then rebuilds this question's entry in MockExamDetailsActivity.submitTask from all entries in
 * choosesFive. When Mockstate is 2, each row instead shows the student's recorded answer as its
 * hint, with a correct or error icon. The split answer, the letter pool and the shared static
 * collections tie the rows to one question's score.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MockExamDetailsActivity;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.view.BetterSpinner;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerticlSixAdapter extends BaseAdapter {
    Context context;
    int count;
    /**
     * Letter pool for the dropdowns. getChooseItem copies a prefix of it, so count (plus one when
     * the answer ends with "#") must not exceed its 17 entries.
     */
    private String[] abc = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q"};
    /**
     * Letters currently offered by the dropdowns. getChooseItem replaces the array, and the click
     * listener reads it by the clicked position.
     */
    private String[] chooseItem = null;
    List<String> chooeseList = new ArrayList<>();
    String[] answer;
    DetailNew.DataEntity.ListEntity data;
    int screenWidth;
    private String[] questionsAnswer;
    private List<String> listStuAnswer;
    private DetailNew.DataEntity dataEntity;
    private int pos;

    /**
     * The context is cast to SimulationTestActivity to read the screen width, so it must be that
     * activity. String.split drops trailing empty pieces, so "A#C#B" gives three rows, and "A#C#"
     * gives two.
     */
    public VerticlSixAdapter( Context context,  DetailNew.DataEntity.ListEntity data
            , DetailNew.DataEntity dataEntity, int pos, List<String> listStuAnswer) {
        this.context = context;
        this.data = data;
        DisplayMetrics metric = new DisplayMetrics();
        ((SimulationTestActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels; // 屏幕宽度（像素）
        // answer and questionsAnswer hold the same split. answer sizes the list, and
        // questionsAnswer is what each row's pick is checked against.
        answer = data.getAnswer().split("#");
        chooseItem = new String[answer.length];
        count = answer.length;
        questionsAnswer = data.getAnswer().split("#");
        this.dataEntity = dataEntity;
        this.pos = pos;
        this.listStuAnswer = listStuAnswer;
    }


    @Override
    public int getCount() {
        return answer.length;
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
            view = View.inflate(context, R.layout.item_mock_exam_six, null);
            holder.betterSpinner = (BetterSpinner) view.findViewById(R.id.mock_sp_better_spinner);
            holder.tv_mock_choose_num = (TextView) view.findViewById(R.id.tv_mock_choose_num);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // In answering mode, a new letter adapter is attached on every bind. The row number shown
        // is one-based.
        if (SimulationTestActivity.Mockstate == 1) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_dropdown_style , R.id.txtvwSpinner, getChooseItem());
            holder.betterSpinner.setAdapter(adapter);
            final BestSentenceBean bestSentenceBean = new BestSentenceBean();
            holder.tv_mock_choose_num.setText(""+(i+1));
            // Only a picked letter counts as an answer. A match with questionsAnswer[i] earns one
            // row's share (getSore), and anything else scores 0. The key ""+i means a new pick in
            // the same row replaces the old one.
            holder.betterSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positi, long id) {
                    bestSentenceBean.setAnswer(chooseItem[positi]);
                    if(questionsAnswer[i].equals(chooseItem[positi])){
                        bestSentenceBean.setMyNumDouble(getSore());
                    }else {
                        bestSentenceBean.setMyNumDouble(0);
                    }
                    SimulationTestActivity.choosesFive.put(""+i,bestSentenceBean);
                    getBestSentenceBean(i,chooseItem[positi]);
                }
            });
        }else if(SimulationTestActivity.Mockstate == 2){
            String str[] = new String[0];
            ArrayAdapter<String> adapte = new ArrayAdapter<String>(context,
                    R.layout.spinner_dropdown_style , R.id.txtvwSpinner, str);
            holder.betterSpinner.setAdapter(adapte);
            //根据对错设置spinner的drawableRight
            if (listStuAnswer.size()!=0){
                if (listStuAnswer.get(i).equals(questionsAnswer[i])) {
                    Drawable dropdownIcon = ContextCompat.getDrawable(context,R.drawable.correct);
                    holder.betterSpinner.setCompoundDrawablesWithIntrinsicBounds(null,null,dropdownIcon,null);
                }else {
                    Drawable dropdownIcon = ContextCompat.getDrawable(context,R.drawable.error);
                    holder.betterSpinner.setCompoundDrawablesWithIntrinsicBounds(null,null,dropdownIcon,null);
                }
                holder.betterSpinner.setHint(listStuAnswer.get(i));
            }
        }
        return view;
    }


    /**
     * Builds the submission entry for the question at pos, not for the clicked row. getAnswer
     * fills its text colour field with the JSON of all row picks and sets its score to their sum.
     * The entry is then appended after entries with the same sentence ID are removed, so each
     * question keeps one entry.
     */
    private void getBestSentenceBean(int position, String answer) {
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
        bestSentenceBean.setSentenceID(dataEntity.getList().get(pos).getSentence_id());
        bestSentenceBean.setTextColor(getAnswer(bestSentenceBean));
        bestSentenceBean.setDone(true);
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
//    "words_score": "[{\"stu_answer\" :\"A\",\"score\":0.5},
// {\"stu_answer\":\"B\", \"score\":0.5}]",
    private String getAnswer(BestSentenceBean bestSentenceBean) {
        JSONArray jsonArray = new JSONArray();
        try {
            double sore = 0;
            for (Map.Entry<String, BestSentenceBean> entry:SimulationTestActivity.choosesFive.entrySet()) {
                JSONObject object = new JSONObject();
                object.put("stu_answer", TextUtils.isEmpty(entry.getValue().getAnswer()) ? "?" : entry.getValue().getAnswer());
                object.put("score",entry.getValue().getMyNumDouble());
                jsonArray.put(object);
                sore += entry.getValue().getMyNumDouble();
            }
            bestSentenceBean.setMyNumDouble(sore);
        } catch (Exception e) {

        }
        data.setWords_score(jsonArray.toString());
        return jsonArray.toString();
    }

    /**
     * Each correct row is worth an equal share. For example, a score_proportion of 3 with three
     * answer pieces gives 1.0 per correct row.
     */
    private double getSore() {
        return Double.valueOf(dataEntity.getScore_proportion())/questionsAnswer.length;
    }


    class ViewHolder {
        BetterSpinner betterSpinner;
        TextView tv_mock_choose_num;
    }

    /**
     * Offers one letter per answer piece, starting at A. For "A#B#C#", split yields three pieces,
     * but the trailing "#" adds a fourth letter, so the options are A to D.
     */
    public String[] getChooseItem(){
        if (data.getAnswer().endsWith("#")){
            chooseItem = new String[count+1];
            for (int i = 0; i <count+1 ; i++) {
                chooseItem[i] = abc[i];
            }
            return chooseItem;
        }
        chooseItem = new String[count];
        for (int i = 0; i <count ; i++) {
            chooseItem[i] = abc[i];
        }
        return chooseItem;
    }
}
