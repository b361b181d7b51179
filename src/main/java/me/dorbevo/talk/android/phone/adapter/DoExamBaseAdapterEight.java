/*
 * Renders one listening-exam question per row: a picture, a horn that plays the audio, a play
 * counter and a grid of answer slots, plus the correct answers and score when the job status is 1.
 * Construction first registers one BestSentenceBean per '#'-separated answer of the first item in
 * the static map DoExamActivity.choosesEight and the static list ExamCatalogActivity.submitTask,
 * which other screens share. getView then reads each item's words_score JSON to total its score
 * and collect the student answers, and hands those to DoExamItemBaseAdapterEight for the grid.
 * Play limits come from clickNum and the static flags ExamCatalogActivity.type and numLimit and
 * StudentWorkFragment.job_status.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.PlayMp3Utils;
import me.dorbevo.talk.android.phone.utils.pictrueutil.Global;
import me.dorbevo.talk.android.phone.utils.pictrueutil.PagerActivity;
import me.dorbevo.talk.android.phone.view.MyGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoExamBaseAdapterEight extends BaseAdapter {
    private Context context;
    private DetailNew.DataEntity dataEntity;
    private List<DetailNew.DataEntity.ListEntity> list;
    private List<String> chooseList = new ArrayList<>();
    /**
     * Maximum plays per item as text; it is parsed with Integer.parseInt wherever a limit is
     * checked, so it must hold an integer.
     */
    String clickNum;
    public DoExamBaseAdapterEight(Context context, DetailNew.DataEntity transData){

        this.context = context;
        list = transData.getList();
        clickNum = transData.getClick_number();
        dataEntity = transData;

        // One bean per answer slot of the first item only, for example answer "a#b#c" gives beans
        // keyed "0", "1" and "2".
        for (int i=0;i<list.get(0).getAnswer().split("#").length;i++){
            BestSentenceBean bestSentenceBean = new BestSentenceBean();
            // The bean enters the map before its fields are set, so the getAnswer snapshot taken
            // below already includes it.
            DoExamActivity.choosesEight.put(i+"",bestSentenceBean);
            bestSentenceBean.setMyNumDouble(transData.getList().get(0).getStu_score());
            bestSentenceBean.setHw_quiz_id(transData.getHomework_quiz_id());
            bestSentenceBean.setSentenceID(transData.getList().get(0).getSentence_id());
            // Without saved words_score, the stored text is a fresh JSON array built from the
            // current map entries.
            if (TextUtils.isEmpty(transData.getList().get(0).getWords_score())){
                bestSentenceBean.setTextColor(getAnswer());
            }else {
                bestSentenceBean.setTextColor(transData.getList().get(0).getWords_score());
            }
            // Before appending, any earlier bean with the same sentence id is taken out, so a new
            // adapter's bean takes its place in submitTask.
            if (ExamCatalogActivity.submitTask.size()==0){
                ExamCatalogActivity.submitTask.add(bestSentenceBean);
            }else {
                for (int j=0;j<ExamCatalogActivity.submitTask.size();j++){
                    if (ExamCatalogActivity.submitTask.get(j).getSentenceID()==bestSentenceBean.getSentenceID()){
                        ExamCatalogActivity.submitTask.remove(j);
                    }
                }
                ExamCatalogActivity.submitTask.add(bestSentenceBean);
            }

        }
    }
    /**
     * Serialises every entry of choosesEight as {"stu_answer", "score"}, writing "?" for an empty
     * answer; a failure part-way returns whatever objects were added so far.
     */
    private String getAnswer() {

        JSONArray jsonArray = new JSONArray();
        try{

            for (Map.Entry<String,BestSentenceBean> entry:DoExamActivity.choosesEight.entrySet()){
                JSONObject object = new JSONObject();
                object.put("stu_answer",TextUtils.isEmpty(entry.getValue().getAnswer()) ? "?" : entry.getValue().getAnswer());
                object.put("score",entry.getValue().getMyNumDouble());
                jsonArray.put(object);
            }
        }
        catch (Exception e){

        }
        return jsonArray.toString();
    }
    @Override
    public int getCount() {
        return list == null ? 0 :list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Rows are recycled, so every view property set in one case is reset or overwritten further
     * down.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DoExamBaseAdapterEight.ViewHolder viewHolder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.do_exam_item_eight,null);
            viewHolder = new DoExamBaseAdapterEight.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (DoExamBaseAdapterEight.ViewHolder) convertView.getTag();
        }

        double score = 0.0;
        List<String> stuAnswer = new ArrayList<>();
        // Sums each slot's score and keeps its stu_answer in order; a malformed or missing
        // words_score leaves the total at what was summed before the error, and the grid gets no
        // or partial answers.
        try {
            JSONArray jsonArray = new JSONArray(list.get(position).getWords_score());
            for (int i=0 ; i<jsonArray.length() ; i++){
                JSONObject myjObject = jsonArray.getJSONObject(i);
                score += myjObject.getDouble("score");
                stuAnswer.add(myjObject.getString("stu_answer"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String[] itemImgs = list.get(position).getImages();
        // Only the first image is shown, and the item must have at least one; tapping it opens the
        // pager with the whole array.
        PicassoUtils.show(context,itemImgs[0],viewHolder.ivItem);
        viewHolder.ivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.setImageSource(itemImgs);
                Intent intent = new Intent(context, PagerActivity.class);
                intent.putExtra("url", itemImgs);
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.drawable.open_activity, R.drawable.exti_activity);
            }
        });
        String answer = list.get(position).getAnswer();
        String[] futures = answer.split("#");
        // The grid gets one cell per '#'-separated answer, together with the student answers
        // parsed above.
        viewHolder.myGridView.setAdapter(new DoExamItemBaseAdapterEight(context,position,futures.length,list.get(position),dataEntity,stuAnswer));
        // Shows the 1-based index, for example "3/10" for position 2 in a list of ten.
        viewHolder.tvPosition.setText((position+1) +"/"+list.size());
        viewHolder.tvClickTimes.setText("("+list.get(position).getPlayTimes()+"/"+clickNum+")");
        // Full opacity is restored first because a recycled row may still be dimmed from an item
        // whose plays ran out.
        viewHolder.ivHorn.setAlpha(1f);
        if (ExamCatalogActivity.type.equals("1") || StudentWorkFragment.job_status ==1){
            final ViewHolder holder = viewHolder;
            // The horn is dimmed only when plays are being limited, which is neither job status 1
            // nor numLimit 1, and the count has reached clickNum.
            if (!(StudentWorkFragment.job_status ==1 || ExamCatalogActivity.numLimit == 1)
                    && list.get(position).getPlayTimes() >= Integer.parseInt(clickNum)){
                viewHolder.ivHorn.setAlpha(0.4f);
            }
            viewHolder.ivHorn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while audio is already playing.
                    if(!New_VoiceUtils.isPlaying()){
                        if (StudentWorkFragment.job_status ==1 || ExamCatalogActivity.numLimit == 1){
                            PlayMp3Utils.playMp3(list.get(position).getMp3(),position,holder.ivHorn,context);
                        }else {
                            // With clickNum "3", the third play raises the count to 3, shows
                            // "(3/3)" and dims the horn; later taps do nothing.
                            if(list.get(position).getPlayTimes() < Integer.parseInt(clickNum)){
                                list.get(position).setPlayTimes(list.get(position).getPlayTimes() + 1);
                                PlayMp3Utils.playMp3(list.get(position).getMp3(),position,holder.ivHorn,context);
                                holder.tvClickTimes.setText("("+list.get(position).getPlayTimes()+"/"+clickNum+")");
                                if(list.get(position).getPlayTimes() == Integer.parseInt(clickNum)){
                                    holder.ivHorn.setAlpha(0.4f);
                                }else {
                                    holder.ivHorn.setBackgroundResource(R.drawable.horn_animation);
                                }
                            }
                        }
                    }
                }
            });

        }

        // For job status 1 the correct answers are listed as "1.a 2.b " with a trailing space,
        // followed by the score.
        if (StudentWorkFragment.job_status == 1){
            String futureTemp = "";
            for (int i=1 ; i<=futures.length ; i++){
                futureTemp += i + "." + futures[i-1] + " ";
            }
            viewHolder.tv_answer.setText(futureTemp);
            // Rounds half up to one decimal, for example 7.25 becomes round(72.5) = 73, shown as
            // 7.3.
            double numDouble = (double)Math.round(score * 10) / 10;// 保留一位小数
            // A zero total shows "0" rather than "0.0".
            if (numDouble == 0){ // 默认0分
                viewHolder.tv_stu_score.setText("0");
            }else { // 有分数
                viewHolder.tv_stu_score.setText(numDouble+"");
            }
            viewHolder.tv_stu_score.setVisibility(View.VISIBLE);// 显示分数
            viewHolder.tv_answer.setVisibility(View.VISIBLE);// 显示正确答案
            viewHolder.tvClickTimes.setVisibility(View.GONE);// 隐藏点击次数
            viewHolder.ll_answer.setVisibility(View.VISIBLE);

        }
        if (ExamCatalogActivity.numLimit == 1){ // 不限制点击次数的话，就把点击次数隐藏掉
            // INVISIBLE keeps the counter's space in the layout while hiding it.
            viewHolder.tvClickTimes.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    /**
     * Holds the row's views; the generated binder fills these fields, so their ids and types must
     * match the do_exam_item_eight layout.
     */
    class ViewHolder {
        @Bind(R.id.gv_do_exam_item_seven_item)
        MyGridView myGridView;
        @Bind(R.id.ivHorn)
        ImageView ivHorn;
        @Bind(R.id.tvPosition)
        TextView tvPosition;
        @Bind(R.id.tvClickTimes)
        TextView tvClickTimes;
        @Bind(R.id.iv_exam_eight)
        ImageView ivItem;
        @Bind(R.id.tv_answer)
        TextView tv_answer; // 正确答案
        @Bind(R.id.tv_stu_score)
        TextView tv_stu_score; // 学生得分
        @Bind(R.id.ll_answer)
        LinearLayout ll_answer;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
