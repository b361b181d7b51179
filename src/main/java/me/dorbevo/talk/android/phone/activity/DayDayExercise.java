/*
 * Shows the daily exercise screen: the best score and last submit time passed in the intent, the
 * number of participants and the top three avatars from a ranking request, and taps that start the
 * exercise or open the full ranking. toStart reads the extras, sends the ranking request, makes
 * the daily id saved in preferences and the local database record agree with the intent's id, then
 * fills the labels and sets the click listeners. onSuccess renders results tagged
 * EveryDayExerciseMiddle.DAYRANK, onResume sends the request again, and onActivityResult takes in
 * a new best score after a submission.
 */
package me.dorbevo.talk.android.phone.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.EveryDayExerciseBean;
import me.dorbevo.talk.android.phone.dao.DailyBean;
import me.dorbevo.talk.android.phone.dao.DaoUtils;
import me.dorbevo.talk.android.phone.middle.EveryDayExerciseMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;

public class DayDayExercise extends BaseAppCompatActivity {
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.goback)
    ImageView goback;
    @Bind(R.id.tv_exercise_commit_score)
    TextView tv_exercise_commit_score;
    @Bind(R.id.tv_exercise_commit_time)
    TextView tv_exercise_commit_time;
    @Bind(R.id.img_begin_exercise)
    ImageView img_begin_exercise;
    @Bind(R.id.tv_rank_total)
    TextView tv_rank_total;
    @Bind(R.id.roundImage_two_border1)
    ImageView roundImage_two_border1;
    @Bind(R.id.roundImage_two_border2)
    ImageView roundImage_two_border2;
    @Bind(R.id.roundImage_two_border3)
    ImageView roundImage_two_border3;
    @Bind(R.id.rl_one_head_portrait)
    RelativeLayout rl_one_head_portrait;
    @Bind(R.id.rl_two_head_portrait)
    RelativeLayout rl_two_head_portrait;
    @Bind(R.id.rl_three_head_portrait)
    RelativeLayout rl_three_head_portrait;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.li_go_rank)
    LinearLayout li_go_rank;
    @Bind(R.id.tv_every_hint)
    TextView tv_every_hint;
    /**
     * Holds "暂无" when there is no score yet; the start button checks for that value and then
     * overwrites it.
     */
    private String max_score;
    private String max_score_time;
    private String sentence_content;
    /**
     * A decimal string that is parsed with Long.parseLong wherever it is used, so it must be
     * numeric.
     */
    private String daily_id;
    private DailyBean dailyBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_day_exercise;
    }

    @Override
    protected void toStart() {
        // The later equals calls on max_score_time and max_score need these extras to be present.
        max_score_time = getIntent().getStringExtra("max_score_time");
        max_score = getIntent().getStringExtra("max_score");
        sentence_content = getIntent().getStringExtra("sentence_content");
        daily_id = getIntent().getStringExtra("daily_id");
        new EveryDayExerciseMiddle(this, this).getRankData(UserUtil.getUid(), PreferencesUtils.isVipClass(), 0);
        //保存每日一练信息，用于后续显示
        dailyBean = new DailyBean();

        //第一次没有存过每日一练信息
        if (PreferencesUtils.getDayExercise().equals("false")) {
            //重新保存每日一练信息
            PreferencesUtils.saveDayExercise(daily_id);
            // Long.parseLong throws NumberFormatException if the daily_id extra isn't a number.
            dailyBean.setDaily_id(Long.parseLong(daily_id));
            dailyBean.setSentence_content(sentence_content);

            DaoUtils.getInstance().saveDaily(dailyBean);
        }
        //已经存过每日一练
        else {
            //存过的每日一练不是最新一条
            if (!PreferencesUtils.getDayExercise().equals(daily_id)) {
                String id = PreferencesUtils.getDayExercise();
                // The record for the old id is deleted before the new one is saved, so only one
                // record is kept. For example, with "12" stored and "13" in the intent, record 12
                // is deleted and record 13 is saved.
                DaoUtils.getInstance().deleteNote(Long.parseLong(id));

                //重新保存每日一练信息
                PreferencesUtils.saveDayExercise(daily_id);
                dailyBean.setDaily_id(Long.parseLong(daily_id));
                dailyBean.setSentence_content(sentence_content);
                DaoUtils.getInstance().saveDaily(dailyBean);
            } else {
                //存过的每日一练是最新一条
                //判断是否有最新一条的详细信息
                if (DaoUtils.getInstance().queryDaily(Long.parseLong(daily_id)) == null) {
                    dailyBean.setDaily_id(Long.parseLong(daily_id));
                    dailyBean.setSentence_content(sentence_content);
                    DaoUtils.getInstance().saveDaily(dailyBean);
                }
            }
        }
        // Logs the stored record as JSON after the branches above, to check what they saved.
        Log.i("FUCK", JSON.toJSONString(DaoUtils.getInstance().queryDaily(Long.parseLong(daily_id))));

        //确定每日一练唯一id
        daily_id = PreferencesUtils.getDayExercise();
        // On every branch above, preferences end up holding the intent's id, so the daily_id read
        // just before matches it.
        tv_exercise_commit_score.setText(max_score);
        // "暂无" marks that nothing has been submitted yet, so a no-record label is shown instead of
        // a time.
        if (max_score_time.equals("暂无")) {
            tv_exercise_commit_time.setText("暂无练习记录");
        } else {
            tv_exercise_commit_time.setText("最近提交时间:" + max_score_time);
        }
        title_tv.setText("每日一练");
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_begin_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DayDayExercise.this, DoDailyActivity.class);
                intent.putExtra("daily_id", Long.parseLong(daily_id));
                boolean isFirst = false;
                // With no score yet, "54" is sent as max and isFirst is true. The field keeps
                // "54", so a second tap sends isFirst false unless a result has changed max_score
                // in the meantime.
                if (max_score.equals("暂无")) {
                    max_score = "54";
                    isFirst = true;
                }
                intent.putExtra("max", max_score);
                intent.putExtra("isFirst", isFirst);
                // Request code 1 is shared with the ranking screen; onActivityResult does not
                // check it and handles results from both alike.
                startActivityForResult(intent, 1);
            }
        });
        li_go_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DayDayExercise.this, RankDailyActivity.class);
                intent.putExtra("daily_id", Long.parseLong(daily_id));
                // Type 0 matches the last argument given to getRankData in this screen.
                intent.putExtra("type", 0);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onSuccess(Object object, int methodCode) {
        super.onSuccess(object, methodCode);
        // Only the daily ranking result is handled here; other method codes go only to the parent.
        if (methodCode == EveryDayExerciseMiddle.DAYRANK) {
            EveryDayExerciseBean everyDayExerciseBean = (EveryDayExerciseBean) object;
            if (everyDayExerciseBean.getStatus() == 1) {
                // An empty total from the server is shown as "0" participants.
                String total = "0";
                if (!TextUtils.isEmpty(everyDayExerciseBean.getData().getTotal())) {
                    total = everyDayExerciseBean.getData().getTotal();
                }
                // Html.fromHtml colors only the participant count inside the sentence.
                tv_rank_total.setText(Html.fromHtml("已有<font color='#DD352E'>" + total + "</font>名学生参与练习"));
                //获得前三名排名
                if (everyDayExerciseBean.getData().getRank() != null && everyDayExerciseBean.getData().getRank().size() > 0) {
                    // Each size check below fills one more avatar slot: a size of 2 fills slots
                    // one and two and leaves slot three untouched. The link to the full ranking is
                    // shown only when there is at least one entry.
                    tv_no_data.setVisibility(View.GONE);
                    if (everyDayExerciseBean.getData().getRank().size() > 0) {
                        // Both the placeholder and the error image are the default avatar, so a
                        // slot never stays empty while loading or when a URL fails.
                        Picasso
                                .with(context)
                                .load(everyDayExerciseBean.getData().getRank().get(0).getAvatar())
                                .placeholder(R.mipmap.default_avatar)
                                .error(R.mipmap.default_avatar)
                                .into(roundImage_two_border1);
                        rl_one_head_portrait.setVisibility(View.VISIBLE);
                        li_go_rank.setVisibility(View.VISIBLE);
                    }
                    if (everyDayExerciseBean.getData().getRank().size() > 1) {
                        Picasso
                                .with(context)
                                .load(everyDayExerciseBean.getData().getRank().get(1).getAvatar())
                                .placeholder(R.mipmap.default_avatar)
                                .error(R.mipmap.default_avatar)
                                .into(roundImage_two_border2);
                        rl_two_head_portrait.setVisibility(View.VISIBLE);
                    }
                    if (everyDayExerciseBean.getData().getRank().size() > 2) {
                        Picasso
                                .with(context)
                                .load(everyDayExerciseBean.getData().getRank().get(2).getAvatar())
                                .placeholder(R.mipmap.default_avatar)
                                .error(R.mipmap.default_avatar)
                                .into(roundImage_two_border3);
                        rl_three_head_portrait.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                }
                //设置排名下方提示信息
                tv_every_hint.setText(everyDayExerciseBean.getData().getMessage());
            } else {
                // When the status is not 1, the server's message is shown as a toast and the
                // empty-ranking label appears.
                UIUtils.showToastSafe(everyDayExerciseBean.getMsg());
                tv_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The score is updated only when the child reports RESULT_OK and sets buttonOption to
        // true. A cancelled return leaves both labels as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("buttonOption", false)) {
                //更新成绩与最大成绩
                max_score = data.getStringExtra("maxscore");
                tv_exercise_commit_score.setText(data.getStringExtra("maxscore"));
                tv_exercise_commit_time.setText("最近提交时间:" + data.getStringExtra("time"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ranking is requested again each time the screen resumes, so the counts and avatars
        // reflect new submissions; the shared double-score flag is also reset to false on each
        // resume.
        new EveryDayExerciseMiddle(this, this).getRankData(UserUtil.getUid(), PreferencesUtils.isVipClass(), 0);
        GlobalParams.is_double_score=false;
    }
}
