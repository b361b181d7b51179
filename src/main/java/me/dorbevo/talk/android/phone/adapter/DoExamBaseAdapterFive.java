/*
 * Backs a list of listening-exam questions, one row per entry of the data entity's list. The
 * constructor seeds two shared static collections, DoExamActivity.choosesFive and
 * ExamCatalogActivity.submitTask, with one answer bean per '#'-separated blank of the first
 * question. getView parses each question's words_score JSON into the student's answers and hands
 * them to a nested grid adapter. The horn button plays the question audio under a per-question
 * click limit. Rows also read the static flags ExamCatalogActivity.type and numLimit and
 * StudentWorkFragment.job_status: job_status 1 shows the answer key and score, and numLimit 1
 * lifts the play limit.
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

public class DoExamBaseAdapterFive extends BaseAdapter {
    private Context context;
    private List<DetailNew.DataEntity.ListEntity> list;
    private List<String> chooeseList = new ArrayList<>();
    String clickNum;
    private DetailNew.DataEntity dataEntity;

    public DoExamBaseAdapterFive(Context context, DetailNew.DataEntity dataEntity) {
        this.context = context;
        list = dataEntity.getList();
        clickNum = dataEntity.getClick_number();
        this.dataEntity = dataEntity;
        // One bean per blank of the first question: an answer of "a#b#c" gives keys "0", "1" and
        // "2". Each bean takes its score, quiz id and sentence id from item 0, and the list must
        // be non-empty.
        for (int i = 0; i < list.get(0).getAnswer().split("#").length; i++) {
            BestSentenceBean bestSentenceBean = new BestSentenceBean();
            DoExamActivity.choosesFive.put(i + "", bestSentenceBean);
            bestSentenceBean.setMyNumDouble(dataEntity.getList().get(0).getStu_score());
            bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
            bestSentenceBean.setSentenceID(dataEntity.getList().get(0).getSentence_id());
            // With no saved words_score, the colour JSON is built from whatever choosesFive
            // already holds, including the bean just put.
            if (TextUtils.isEmpty(dataEntity.getList().get(0).getWords_score())) {
                bestSentenceBean.setTextColor(getAnswer());
            } else {
                bestSentenceBean.setTextColor(dataEntity.getList().get(0).getWords_score());
            }
            //避免多次进来重复添加
            if (ExamCatalogActivity.submitTask.size() == 0) {
                ExamCatalogActivity.submitTask.add(bestSentenceBean);
            } else {
                // Entries with a matching sentence id are removed before the bean is added, so
                // building this adapter again for the same sentence replaces its entry.
                for (int j = 0; j < ExamCatalogActivity.submitTask.size(); j++) {
                    if (ExamCatalogActivity.submitTask.get(j).getSentenceID() == bestSentenceBean.getSentenceID()) {
                        ExamCatalogActivity.submitTask.remove(j);
                    }
                }
                ExamCatalogActivity.submitTask.add(bestSentenceBean);
            }
        }
    }

    /**
     * Serialises every bean in choosesFive as {"stu_answer", "score"} in the map's iteration
     * order, with "?" for an empty answer. Any exception is swallowed, and whatever was built up
     * to that point is returned.
     */
    private String getAnswer() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Map.Entry<String, BestSentenceBean> entry : DoExamActivity.choosesFive.entrySet()) {
                JSONObject object = new JSONObject();
                object.put("stu_answer", TextUtils.isEmpty(entry.getValue().getAnswer()) ? "?" : entry.getValue().getAnswer());
                object.put("score", entry.getValue().getMyNum());
                jsonArray.put(object);
            }
        } catch (Exception e) {
        }
        return jsonArray.toString();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its holder in the view tag, so views are only looked up when a new
        // row is inflated.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.do_exam_item_five, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //解析学生的作答和得分
        double stuScore = 0;
        List<String> listStuAnswer = new ArrayList<>();
        try {
            // stu_answer values are collected in array order for the grid. If words_score is not
            // valid JSON, the trace is printed and the list stays partial or empty.
            JSONArray jsonArray = new JSONArray(list.get(position).getWords_score());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject myjObject = jsonArray.getJSONObject(i);
                stuScore += myjObject.getInt("score");
                listStuAnswer.add(myjObject.getString("stu_answer"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String[] itemImages = list.get(position).getImages();
        // Requires at least one image. A tap passes the whole image array to PagerActivity.
        PicassoUtils.show(context, itemImages[0], viewHolder.ivItem);
        viewHolder.ivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.setImageSource(itemImages);
                Intent intent = new Intent(context, PagerActivity.class);
                intent.putExtra("url", itemImages);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.drawable.open_activity, R.drawable.exti_activity);
            }
        });


        // The number of '#' parts sets the number of grid cells, and the grid receives the parsed
        // student answers.
        String[] answer = list.get(position).getAnswer().split("#");
        viewHolder.myGridView.setAdapter(new DoExamItemBaseAdapterFive(context, position, answer.length, list.get(position), dataEntity, listStuAnswer));
        // Position 0 of five questions reads "1/5".
        viewHolder.tvPosition.setText(position + 1 + "/" + list.size());
        viewHolder.tvClickTimes.setText("(" + list.get(position).getPlayTimes()
                + "/" + clickNum + ")");
        // The horn is dimmed once playTimes equals the limit, for example "(3/3)".
        viewHolder.ivHorn.setAlpha(String.valueOf(list.get(position).getPlayTimes()).equals(clickNum) ? 0.4f : 1f);
        //点击喇叭播放音频
        if (ExamCatalogActivity.type.equals("1") || StudentWorkFragment.job_status == 1) {
            final ViewHolder finalViewHolder2 = viewHolder;
            viewHolder.ivHorn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while audio is playing. Finished jobs and numLimit 1 play
                    // without counting.
                    if (!New_VoiceUtils.isPlaying()) {
                        if (StudentWorkFragment.job_status == 1 || ExamCatalogActivity.numLimit == 1) {
                            PlayMp3Utils.playMp3(list.get(position).getMp3(),
                                    position, finalViewHolder2.ivHorn, context);
                        } else {
                            // clickNum must be a numeric string here, or parseInt throws. With
                            // limit "3" and two plays, a tap raises the count to 3, plays the
                            // audio and dims the horn, and further taps do nothing.
                            if (list.get(position).getPlayTimes() < Integer.parseInt(clickNum)) {
                                list.get(position).setPlayTimes(list.get(position).getPlayTimes() + 1);
                                PlayMp3Utils.playMp3(list.get(position).getMp3(),
                                        position, finalViewHolder2.ivHorn, context);
                                if (list.get(position).getPlayTimes() == Integer.parseInt(clickNum))
                                    finalViewHolder2.ivHorn.setAlpha(0.4f);
                                else
                                    finalViewHolder2.ivHorn.setBackgroundResource
                                            (R.drawable.horn_animation);
                                finalViewHolder2.tvClickTimes.setText("(" + list.get(position).getPlayTimes() +
                                        "/" + clickNum + ")");
                            }
                        }
                    }
                }
            });


        }
        //展示已完成的作业的信息
        if (StudentWorkFragment.job_status == 1) {
            String questionsAnswer = "";
            // An answer of "a#b" shows "1.a 2.b ".
            for (int j = 1; j <= answer.length; j++) {
                questionsAnswer += j + "." + answer[j - 1] + " ";
            }
            viewHolder.tv_answer.setText(questionsAnswer);
            double stuScoreValue = list.get(position).getStu_score();
            // A zero score shows as "0", and any other score as the double's text, such as "7.5".
            if (stuScoreValue == 0.0)
                viewHolder.tv_stu_score.setText(0 + "");
            else
                viewHolder.tv_stu_score.setText(stuScoreValue + "");
            viewHolder.ll_answer.setVisibility(View.VISIBLE);
            viewHolder.tv_stu_score.setVisibility(View.VISIBLE);
            viewHolder.tvClickTimes.setVisibility(View.GONE);

        }

        //不限点击次数时隐藏次数显示
        if (ExamCatalogActivity.numLimit == 1){
            // INVISIBLE keeps the counter's space in the layout, unlike the GONE used for finished
            // jobs.
            viewHolder.tvClickTimes.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Holds one row's views. The constructor's ButterKnife.bind fills the annotated fields from
     * the inflated view, so they are ready before getView uses them.
     */
    class ViewHolder {
        @Bind(R.id.gv_do_exam_item_five_item)
        MyGridView myGridView;
        @Bind(R.id.ivHorn)
        ImageView ivHorn;
        @Bind(R.id.tvPosition)
        TextView tvPosition;
        @Bind(R.id.tvClickTimes)
        TextView tvClickTimes;
        @Bind(R.id.iv_item_five)
        ImageView ivItem;
        @Bind(R.id.tv_answer)
        TextView tv_answer;
        @Bind(R.id.tv_stu_score)
        TextView tv_stu_score;
        @Bind(R.id.ll_answer)
        LinearLayout ll_answer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
