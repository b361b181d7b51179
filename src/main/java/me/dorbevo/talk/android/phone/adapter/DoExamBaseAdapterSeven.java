/*
 * Shows the rows of one exam question in a list, each with its sentence split on '#', a grid of
 * blanks, a position label, a play-count label and a speaker icon. The constructor registers one
 * BestSentenceBean per blank of the first row in two static collections,
 * DoExamActivity.choosesSeven and ExamCatalogActivity.submitTask, so both must exist before
 * construction. getView reads the row's saved words_score JSON and hands the student's answers to
 * DoExamItemBaseAdapterSeven for the grid. Static flags in ExamCatalogActivity and
 * StudentWorkFragment decide whether the icon plays audio, whether plays are counted and whether
 * the review panel with correct answers and score appears.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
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
import me.dorbevo.talk.android.phone.utils.PlayMp3Utils;
import me.dorbevo.talk.android.phone.view.MyGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoExamBaseAdapterSeven extends BaseAdapter {

    private Context context;
    private List<DetailNew.DataEntity.ListEntity> list;
    private List<String> chooseList = new ArrayList<>();
    String clickNum;
    private DetailNew.DataEntity dataEntity;

    /**
     * Needs at least one row, because the blank count and every bean field come from list.get(0)
     * only; an answer of "a#b#c" registers beans under keys "0", "1" and "2".
     */
    public DoExamBaseAdapterSeven(Context context, DetailNew.DataEntity dataEntity) {
        this.context = context;
        this.list = dataEntity.getList();
        this.clickNum = dataEntity.getClick_number();
        this.dataEntity = dataEntity;
        //按空的个数加入提交列表，同一句子的旧记录先移除
        for (int i = 0; i < list.get(0).getAnswer().split("#").length; i++) {
            BestSentenceBean choose = new BestSentenceBean();
            DoExamActivity.choosesSeven.put(i + "", choose);

            // The bean is already in choosesSeven and gets its score before getAnswer may run
            // below, so the JSON built for an empty words_score includes this blank too.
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
                // removed before the bean is added.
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
     * Returns a JSON array with one object per choosesSeven entry, in the map's iteration order:
     * stu_answer, or "?" when the answer is empty, plus score. Any exception is swallowed and the
     * array built so far is returned. Two unanswered blanks therefore give two objects whose
     * stu_answer is "?".
     */
    private String getAnswer() {
        JSONObject myjObject;
        JSONArray myArray = new JSONArray();
        try {
            for (Map.Entry<String, BestSentenceBean> choose : DoExamActivity.choosesSeven.entrySet()) {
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
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.gv_do_exam_item_seven_item)
        MyGridView myGridView;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.do_exam_item_seven, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // words_score is read as an array of objects with score and stu_answer. For
        // [{"score":1.5,"stu_answer":"go"},{"score":2,"stu_answer":"went"}] this yields stuScore
        // 3.5 and the answers go and went. An empty or malformed string only prints a stack trace
        // and keeps whatever was summed before the failure.
        double stuScore = 0;
        List<String> listStuAnswer = new ArrayList<>();
        try {
            JSONArray myJsonArray = new JSONArray(list.get(position).getWords_score());
            for (int n = 0; n < myJsonArray.length(); n++) {
                JSONObject myjObject = myJsonArray.getJSONObject(n);
                stuScore += myjObject.getDouble("score");
                listStuAnswer.add(myjObject.getString("stu_answer"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String[] split = list.get(position).getEn().split("#");
        StringBuilder sb_en = new StringBuilder();//拼接成一个字符串
        for (int i1 = 0; i1 < split.length; i1++) {
            if (i1 == 0) {
                sb_en.append(split[i1] + "\r\n");
            } else {
                sb_en.append(split[i1] + "\r\n");
            }
        }
        //显示文章
        viewHolder.tvContent.setText(sb_en.toString(), TextView.BufferType.SPANNABLE);

        // The answer's '#' pieces give the number of blanks, so "a#b#c" makes a three-cell grid.
        // The same array feeds the review text below.
        String[] split1 = list.get(position).getAnswer().split("#");
        viewHolder.myGridView.setAdapter(new DoExamItemBaseAdapterSeven(context, position, split1.length, list.get(position), dataEntity, listStuAnswer));
        viewHolder.tvPosition.setText((position + 1) + "/" + list.size());
        viewHolder.tvClickTimes.setText("(" + list.get(position).getPlayTimes() + "/" + clickNum + ")");
        if (ExamCatalogActivity.type.equals("1") || StudentWorkFragment.job_status == 1) {
            final ViewHolder finalViewHolder = viewHolder;
            // The icon is dimmed only when plays are counted (no review and numLimit not 1) and
            // the row has already used clickNum plays. Integer.parseInt needs clickNum to be a
            // decimal integer here.
            viewHolder.ivHorn.setAlpha(StudentWorkFragment.job_status != 1 && ExamCatalogActivity.numLimit != 1
                    && list.get(position).getPlayTimes() >= Integer.parseInt(clickNum) ? 0.4f : 1f);
            viewHolder.ivHorn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!New_VoiceUtils.isPlaying()) {
                        if (StudentWorkFragment.job_status == 1 || ExamCatalogActivity.numLimit == 1) {
                            PlayMp3Utils.playMp3(list.get(position).getMp3(), position, finalViewHolder.ivHorn, context);
                        } else {
                            // With clickNum "2", the first tap moves playTimes from 0 to 1, plays
                            // the audio, shows (1/2) and sets the animated background. The second
                            // tap reaches 2 and dims the icon, and later taps return here. The
                            // count lives on the row object, so it survives view recycling.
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
        // Review mode numbers the correct answers from 1, so "a#b" reads "1.a 2.b ". It also
        // reveals the answer panel and score and removes the play counter from the layout.
        if (StudentWorkFragment.job_status == 1) {
            // tv_answer:正确答案   tv_stu_score:学生得分
            String stubMyAnswer = "";
            //拼接正确答案
            for (int n = 1; n <= split1.length; n++) {
                stubMyAnswer += n + "." + split1[n - 1] + " ";
            }
            viewHolder.ll_answer.setVisibility(View.VISIBLE);
            viewHolder.tv_answer.setText(stubMyAnswer);
            //实现四舍五入
            double bb = (double) Math.round(stuScore * 10) / 10;
            // The score is rounded to one decimal by scaling by ten: 3.46 becomes 35, then 3.5. A
            // zero is printed as "0" instead of the "0.0" that concatenating a double gives.
            if (bb == 0) {
                viewHolder.tv_stu_score.setText("0");
            } else {
                viewHolder.tv_stu_score.setText(bb + "");
            }
            viewHolder.tv_answer.setVisibility(View.VISIBLE);
            viewHolder.tv_stu_score.setVisibility(View.VISIBLE);
            viewHolder.tvClickTimes.setVisibility(View.GONE);
        }
        // This runs after the review block, so when both flags hold the counter ends INVISIBLE,
        // keeping its space, instead of GONE.
        if (ExamCatalogActivity.numLimit == 1) {
            viewHolder.tvClickTimes.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
