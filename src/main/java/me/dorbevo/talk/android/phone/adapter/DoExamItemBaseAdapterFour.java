/*
 * Lists the picture options of one question, each labelled with a letter and loaded through
 * PicassoUtils. The student's current choice is read back from the question's words_score JSON and
 * highlighted green. In review state (job_status 1), that highlight turns red when the choice
 * differs from the answer key, and in type "0" every row is grey. A click handled by the caller
 * goes to llChooseOnClick. It records the choice in DoExamActivity.choosesFourItem, refreshes
 * submitTask and rewrites words_score, so the next bind shows the new highlight.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.ScreenUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoExamItemBaseAdapterFour extends BaseAdapter {

    private Context context;
    /**
     * Used only as the divisor in getSore; the number of rows comes from list.
     */
    private int count;
    private List<String> list;
    HashMap<Integer, Boolean> states = new HashMap<Integer, Boolean>();

    private DetailNew.DataEntity.ListEntity listEntity;
    private DetailNew.DataEntity dataEntity;
    /**
     * Row letters; the list needs one letter per entry, so at most seven entries.
     */
    private String[] abc = {"A", "B", "C", "D", "E", "F", "G"};

    public DoExamItemBaseAdapterFour(Context context, int count, int pos, List<String> list, DetailNew.DataEntity.ListEntity listEntity, DetailNew.DataEntity dataEntity) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.do_exam_item_four_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The background is reset first because a recycled row may still carry the previous row's
        // highlight.
        holder.llChoose.setBackgroundDrawable(holder.defaultBackground);
        try {
            // words_score is a JSON array whose first object's stu_answer is the chosen letter. If
            // the text is invalid, the array is empty or the key is missing, the exception is
            // printed and the row keeps its default background.
            JSONArray jsonArraySore = new JSONArray(listEntity.getWords_score());
            JSONObject itemSore = jsonArraySore.getJSONObject(0);
            String stu_answer = itemSore.getString("stu_answer").trim();
            if (abc[position].equals(stu_answer)) {
                holder.llChoose.setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.tvChooseAnswer.setText(abc[position]);
        PicassoUtils.show(context, list.get(position), holder.ivItem);
        if (StudentWorkFragment.job_status == 1) {
            ViewGroup.LayoutParams params = holder.ivItem.getLayoutParams();
            // In review, each picture is half of the screen width minus 50dp, at a 1.7 ratio. For
            // example, a 1080px screen with dp2px(50) = 150 gives (1080-150)/2 = 465 wide and
            // 465/1.7 = 273 high.
            int wid = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(50, context)) / 2;
            params.width = wid;
            params.height = (int) (wid / 1.7);
            holder.ivItem.setLayoutParams(params);

            try {
                JSONArray jsonArraySore = new JSONArray(listEntity.getWords_score());
                JSONObject itemSore = jsonArraySore.getJSONObject(0);
                String stu_answer = itemSore.getString("stu_answer").trim();
                if (abc[position].equals(stu_answer)) {
                    // The chosen letter is compared with the whole answer key, so the row turns
                    // green only when the key is exactly that letter.
                    if (stu_answer.equals(listEntity.getAnswer())) {
                        holder.llChoose.setBackgroundResource(R.drawable.bg_exam_item_three_item_green_shap);
                    } else {
                        holder.llChoose.setBackgroundResource(R.drawable.bg_exam_item_three_item_red_shap);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            ViewGroup.LayoutParams params = holder.ivItem.getLayoutParams();
            // Outside review, each picture is half of the screen width minus 30dp, at a 1.4 ratio.
            int wid = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(30, context)) / 2;
            params.width = wid;
            params.height = (int) (wid / 1.4);
            holder.ivItem.setLayoutParams(params);
        }
        // Applied last, so in type "0" grey overrides any highlight set above.
        if (ExamCatalogActivity.type.equals("0")) {
            holder.llChoose.setBackgroundResource(R.drawable.bg_exam_item_three_item_gray_shap);
        }

        return convertView;
    }


    /**
     * Handles a pick of option itemPos for question position, first pointing listEntity at that
     * question so later binds use it. The choice must be put into choosesFourItem before
     * getBestSentenceBean and getAnswer run, because both read it back. A wrong pick leaves the
     * bean's score unset and sets stu_score to 0.0.
     */
    public void llChooseOnClick(int position, int itemPos) {
        listEntity = dataEntity.getList().get(position);
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        bestSentenceBean.setAnswer(abc[itemPos]);
        if (abc[itemPos].equals(listEntity.getAnswer())) {
            bestSentenceBean.setMyNumDouble(getSore());
            listEntity.setStu_score(getSore());
        } else {
            listEntity.setStu_score(0.0);
        }
        DoExamActivity.choosesFourItem.put(position, bestSentenceBean);
        getBestSentenceBean(position, abc[itemPos]);
        listEntity.setWords_score(getAnswer(position));
    }

    /**
     * Builds the submission bean for question pos, setting a score only on a correct answer. It
     * removes submitTask entries with the same sentence ID and then appends the new bean.
     */
    private void getBestSentenceBean(int pos, String s) {
        BestSentenceBean bestSentenceBean = new BestSentenceBean();
        if (s.equals(listEntity.getAnswer())) {
            bestSentenceBean.setMyNumDouble(getSore());
        }
        bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
        bestSentenceBean.setSentenceID(dataEntity.getList().get(pos).getSentence_id());
        bestSentenceBean.setTextColor(getAnswer(pos));
        bestSentenceBean.setDone(true);
        Log.e("getAnswerThree", getAnswer(pos));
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
        // Splits score_proportion over count to one decimal: "5" over 2 gives 2.5, and "10" over 3
        // gives 3.3.
        double a = (double) Math.round((Double.valueOf(dataEntity.getScore_proportion()) / count) * 10) / 10;
        return a;
    }

    /**
     * Serialises the stored choice as a one-element array in the shape getView parses from
     * words_score, e.g. [{"stu_answer":"B","score":2.5}]. If nothing is stored for position, the
     * exception is swallowed and "[]" is returned.
     */
    private String getAnswer(int position) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject item = new JSONObject();
            item.put("stu_answer", DoExamActivity.choosesFourItem.get(position).getAnswer());
            item.put("score", DoExamActivity.choosesFourItem.get(position).getMyNumDouble());
            jsonArray.put(item);
        } catch (Exception e) {

        }
        return jsonArray.toString();
    }

    class ViewHolder {
        LinearLayout llChoose;
        TextView tvChooseAnswer;
        ImageView ivItem;
        /**
         * Holds the layout's original background so getView can restore it on recycled rows.
         */
        Drawable defaultBackground;

        ViewHolder(View convertView) {
            llChoose = (LinearLayout) convertView.findViewById(R.id.ll_four_choose);
            defaultBackground = llChoose.getBackground();
            tvChooseAnswer = (TextView) convertView.findViewById(R.id.tv_choose_answer);
            ivItem = (ImageView) convertView.findViewById(R.id.iv_four_picture);
        }
    }
}
