/*
 * Shows the rows of one exam question, each with its sentence split on '#' into a nested ListView,
 * a position label, a play-count label and a speaker icon. Construction registers one
 * BestSentenceBean per blank of the first row in the static DoExamActivity.choosesSix map and the
 * static ExamCatalogActivity.submitTask list, the same way DoExamBaseAdapterSeven does. getView
 * builds a DoExamItemBaseAdapterSix from the row's pieces. Static flags in ExamCatalogActivity and
 * StudentWorkFragment control audio playback, play counting and the review panel with the correct
 * answers. No student score is computed or shown here.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import me.dorbevo.talk.android.phone.utils.PlayMp3Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoExamBaseAdapterSix extends BaseAdapter {
    private Context context;
    private List<DetailNew.DataEntity.ListEntity> list;
    private List<String> chooseList = new ArrayList<>();
    private DetailNew.DataEntity dataEntity;
    String clickNum;

    /**
     * Needs a non-empty row list, because the blank count comes from the first row's answer: "x#y"
     * registers beans under keys "0" and "1".
     */
    public DoExamBaseAdapterSix(Context context, DetailNew.DataEntity dataEntity) {
        this.context = context;
        this.list = dataEntity.getList();
        this.clickNum = dataEntity.getClick_number();
        this.dataEntity = dataEntity;
        //按空的个数加入提交列表，同一句子的旧记录先移除
        for (int i = 0; i < list.get(0).getAnswer().split("#").length; i++) {
            BestSentenceBean choose = new BestSentenceBean();
            DoExamActivity.choosesSix.put(i + "", choose);

            // The bean already sits in choosesSix and gets its score before getAnswer can run, so
            // the JSON built for an empty words_score includes this blank.
            choose.setMyNumDouble(dataEntity.getList().get(0).getStu_score());
            choose.setHw_quiz_id(dataEntity.getHomework_quiz_id());
            choose.setSentenceID(dataEntity.getList().get(0).getSentence_id());
            if (TextUtils.isEmpty(dataEntity.getList().get(0).getWords_score())) {
                choose.setTextColor(getAnswer());
            } else {
                choose.setTextColor(dataEntity.getList().get(0).getWords_score());
            }
            if (ExamCatalogActivity.submitTask.size() == 0) {
                ExamCatalogActivity.submitTask.add(choose);
            } else {
                // Any submitTask entry whose sentence ID equals this bean's, compared with ==, is
                // removed before the new bean is added.
                for (int n = 0; n < ExamCatalogActivity.submitTask.size(); n++) {
                    if (ExamCatalogActivity.submitTask.get(n).getSentenceID() == choose.getSentenceID()) {
                        ExamCatalogActivity.submitTask.remove(n);
                    }
                }
                ExamCatalogActivity.submitTask.add(choose);
            }
        }

    }

    /**
     * Builds the same shape that DoExamBaseAdapterSeven.getView parses from words_score: one
     * object per map entry with stu_answer ("?" when empty) and score. Exceptions are swallowed
     * and the partial array is returned.
     */
    private String getAnswer() {
        JSONObject myjObject;
        JSONArray myArray = new JSONArray();
        try {
            for (Map.Entry<String, BestSentenceBean> choose : DoExamActivity.choosesSix.entrySet()) {
                myjObject = new JSONObject();
                myjObject.put("stu_answer", TextUtils.isEmpty(choose.getValue().getAnswer()) ? "?" : choose.getValue().getAnswer());
                myjObject.put("score", choose.getValue().getMyNumDouble());
                myArray.put(myjObject);
            }
        } catch (Exception e) {
        }
        return myArray.toString();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        @Bind(R.id.ivHorn)
        ImageView ivHorn;
        @Bind(R.id.tvPosition)
        TextView tvPosition;
        @Bind(R.id.tvClickTimes)
        TextView tvClickTimes;
        @Bind(R.id.lv_do_exam_six)
        ListView listView;
        @Bind(R.id.tv_answer)
        TextView tv_answer;
        @Bind(R.id.ll_answer)
        LinearLayout ll_answer;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.do_exam_item_six, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String[] split = list.get(position).getEn().split("#");
        // chooseList is one instance shared by all rows. arrToList clears it and refills it with
        // this row's pieces before the nested adapter receives its own copy.
        arrToList(split);
        viewHolder.listView.setAdapter(new DoExamItemBaseAdapterSix(context, position, new ArrayList<>(chooseList), list.get(position), dataEntity));
        viewHolder.tvPosition.setText((position + 1) + "/" + list.size());
        viewHolder.tvClickTimes.setText("(" + list.get(position).getPlayTimes() + "/" + clickNum + ")");
        // The icon dims only when the play count, as text, equals clickNum exactly, as with 2 and
        // "2". A count above the limit leaves it bright. Unlike the listener, this check ignores
        // review mode and numLimit.
        viewHolder.ivHorn.setAlpha(String.valueOf(list.get(position).getPlayTimes()).equals(clickNum) ? 0.4f : 1f);
        // A listener is attached only when type is "1" or job_status is 1.
        if (ExamCatalogActivity.type.equals("1") || StudentWorkFragment.job_status == 1) {
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.ivHorn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!New_VoiceUtils.isPlaying()) {
                        if (StudentWorkFragment.job_status == 1 || ExamCatalogActivity.numLimit == 1) {
                            PlayMp3Utils.playMp3(list.get(position).getMp3(), position, finalViewHolder.ivHorn, context);
                        } else {
                            // Counted plays stop at clickNum, which Integer.parseInt must accept.
                            // Each allowed tap increments the row's playTimes before playing.
                            // Reaching the limit dims the icon; below it the horn_animation
                            // background is set.
                            if (list.get(position).getPlayTimes() >= Integer.parseInt(clickNum)) {
                                return;
                            }
                            list.get(position).setPlayTimes(list.get(position).getPlayTimes() + 1);
                            PlayMp3Utils.playMp3(list.get(position).getMp3(), position, finalViewHolder.ivHorn, context);
                            /***点击后显示播放次数*/
                            finalViewHolder.tvClickTimes.setText("(" + list.get(position).getPlayTimes() + "/" + clickNum + ")");
                            /***当播放次数达上限后ivHorn变暗*/
                            if (list.get(position).getPlayTimes() == Integer.parseInt(clickNum)) {
                                finalViewHolder.ivHorn.setAlpha(0.4f);
                            } else {
                                finalViewHolder.ivHorn.setBackgroundResource(R.drawable.horn_animation);
                            }
                        }
                    }
                }
            });
        }
        // Review numbers the correct answers from 1, so "a#b" becomes "1.a 2.b ", and removes the
        // counter from the layout.
        if (StudentWorkFragment.job_status == 1) {
            String[] split2 = list.get(position).getAnswer().split("#");
            //tvAnswer;正确答案
            String stubMyAnswer = "";
            //拼接正确答案
            for (int n = 1; n <= split2.length; n++) {
                stubMyAnswer += n + "." + split2[n - 1] + " ";
            }
            viewHolder.tv_answer.setText(stubMyAnswer);
            viewHolder.ll_answer.setVisibility(View.VISIBLE);
            viewHolder.tvClickTimes.setVisibility(View.GONE);
        }
        // This is applied last, so when both flags hold the counter ends INVISIBLE and keeps its
        // space.
        if (ExamCatalogActivity.numLimit == 1) {
            viewHolder.tvClickTimes.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Replaces chooseList's content with the array in order, and an empty array leaves it empty.
     * The next call clears it again, so anything kept must be a copy.
     */
    public void arrToList(String[] arr) {
        chooseList.clear();
        for (int i = 0; i < arr.length; i++) {
            chooseList.add(arr[i]);
        }
    }
}
