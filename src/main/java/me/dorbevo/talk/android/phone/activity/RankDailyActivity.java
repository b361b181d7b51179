/*
 * Shows a leaderboard in one of two modes picked by the "type" intent extra. Type 1 requests a
 * ranking for the cid/sid/gid extras through RankMiddle. Any other type requests the
 * daily-exercise ranking through EveryDayExerciseMiddle, shows the logged-in user, and lets the
 * user start a challenge. Both requests answer through onSuccess, which uses the request code to
 * fill the top-entry header and install the list adapter. In daily mode, the back key and the back
 * button hand the user's best score and its time back to the caller.
 */
package me.dorbevo.talk.android.phone.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.RankDailyAdapter;
import me.dorbevo.talk.android.phone.bean.DSRankBean;
import me.dorbevo.talk.android.phone.bean.EveryDayExerciseBean;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.middle.EveryDayExerciseMiddle;
import me.dorbevo.talk.android.phone.middle.RankMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.view.CircularImageView;
import me.dorbevo.talk.android.phone.view.RoundImageView;

public class RankDailyActivity extends BaseAppCompatActivity {

    @Bind(R.id.ry_rank)
    RecyclerView ry_rank;
    @Bind(R.id.civ_head)
    CircularImageView civ_head;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.img_rank_first)
    RoundImageView img_rank_first;
    @Bind(R.id.tv_rank_one_name)
    TextView tv_rank_one_name;
    @Bind(R.id.tv_my_rankings)
    TextView tv_my_rankings;
    @Bind(R.id.tv_first_score)
    TextView tv_first_score;
    @Bind(R.id.li_go_challenge)
    LinearLayout li_go_challenge;
    @Bind(R.id.img_rank_help)
    ImageView img_rank_help;
    @Bind(R.id.img_rank_back)
    ImageView img_rank_back;
    /**
     * Set only by a daily-ranking response; its stopVoice is called before leaving or when the
     * home key is pressed.
     */
    RankDailyAdapter adapter;
    KYRankAdapter kyAdapter;
    /**
     * Daily exercise id from the intent, defaulting to 0, forwarded unchanged to the challenge
     * screen.
     */
    Long daily_id;
    /**
     * Last daily-ranking response; stays null until the first one arrives, which is why the back
     * handlers check it.
     */
    EveryDayExerciseBean bean;
    /**
     * Score string handed to the challenge screen as "max": the user's best score, or a fixed
     * default when they have none.
     */
    String max_score;
    /**
     * True when the last daily response had no entry for the user, i.e. they have never scored.
     */
    boolean isFirst;
    String mCid, mSid, mGid;

    /**
     * Mode from the intent: 1 selects the KYRANK branch, and a missing extra gives -1, which falls
     * into the daily branch.
     */
    int type;
    int KYRANK = 1;
    int homeworkRank = 0;

    @Override
    protected int getLayoutId() {
        // The theme is chosen by user role inside the layout-id callback: role 1 gets AppTheme,
        // every other role AppTheme1.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppTheme1);
        }
        return R.layout.activity_rank_daily;
    }

    @Override
    protected void toStart() {
        // Any value other than 1, including the default -1, takes the daily branch below.
        type = getIntent().getIntExtra("type", -1);
        if (type == KYRANK) {
            showMyprogressDialog();
            mCid = getIntent().getStringExtra("cid");
            mSid = getIntent().getStringExtra("sid");
            mGid = getIntent().getStringExtra("gid");
            // In this mode the help icon is hidden and the challenge area simply closes the
            // screen.
            img_rank_help.setVisibility(View.GONE);
            li_go_challenge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            showMyprogressDialog();
            ry_rank.setLayoutManager(new LinearLayoutManager(this));
            RankMiddle rankMiddle = new RankMiddle(this, this);
            // Its response is read in onSuccess by the branch for request code 3, which casts it
            // to DSRankBean.
            rankMiddle.getDSRank(mSid, mCid, mGid);

            img_rank_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // Registered only in this branch, matching the type check in onDestroy that
            // unregisters it.
            registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            daily_id = getIntent().getLongExtra("daily_id", 0);
            LoginBean.DataEntity info = PreferencesUtils.getUserInfo();
            tv_user_name.setText(info.getName());
            // Without an avatar URL the image view keeps whatever the layout gives it.
            if (!TextUtils.isEmpty(info.getAvatar())) {
                Picasso.with(context)
                        .load(info.getAvatar())
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .into(civ_head);
            }
            showMyprogressDialog();
            EveryDayExerciseMiddle middle = new EveryDayExerciseMiddle(this, this);
            // The response is handled in onSuccess under EveryDayExerciseMiddle.DAYRANK.
            middle.getRankData(UserUtil.getUid(), PreferencesUtils.isVipClass(), 0);
            ry_rank.setLayoutManager(new LinearLayoutManager(this));

            // Passes the values set by the last daily response; before any response arrives,
            // max_score is null and isFirst is false.
            li_go_challenge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RankDailyActivity.this, DoDailyActivity.class);
                    intent.putExtra("daily_id", daily_id);
                    intent.putExtra("max", max_score);
                    intent.putExtra("isFirst", isFirst);
                    startActivityForResult(intent, 1);
                }
            });

            img_rank_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RankDailyActivity.this, LeaderboardInstructionActivity.class);
                    RankDailyActivity.this.startActivity(intent);
                }
            });

            // Stops playback, then returns the user's score and time only when they have a record;
            // otherwise the caller gets no result data.
            img_rank_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.stopVoice();
                    }
                    if (bean != null && bean.getData().getMy() != null) {
                        Intent intent = new Intent();
                        intent.putExtra("maxscore", bean.getData().getMy().getScore());
                        intent.putExtra("time", bean.getData().getMy().getMax_score_time());
                        intent.putExtra("buttonOption", true);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    finish();
                }
            });
        }


    }

    /**
     * Runs for both request types; the progress dialog is hidden first, whatever the outcome.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);

        hideMyprogressDialog();
        if (requestCode == EveryDayExerciseMiddle.DAYRANK) {
            List<EveryDayExerciseBean.DataBean.RankBean> list = new ArrayList<>();
            bean = (EveryDayExerciseBean) result;
            // Status 1 means success; any other status only shows the server message and leaves
            // the list as it was.
            if (bean.getStatus() == 1) {
                if (bean.getData().getMy() != null) {
                    isFirst = false;
                    max_score = bean.getData().getMy().getScore();
                    tv_my_rankings.setText("最高得分" + bean.getData().getMy().getScore() + ",排名" + bean.getData().getMy().getOrder() + "名");
                } else {
                    isFirst = true;
                    // Users without a score get this fixed score string to pass on to the
                    // challenge screen.
                    max_score = "54";
                    tv_my_rankings.setText("你还没有成绩，快去挑战吧！");
                }
                // Copies the rank entries into a fresh list, so the adapter does not share the
                // response's list object.
                list.addAll(bean.getData().getRank());
                // The first place is shown only when someone has scored.
                if (!list.isEmpty()) {
                    tv_rank_one_name.setText(bean.getData().getRank().get(0).getReal_name());
                    tv_first_score.setText(bean.getData().getRank().get(0).getScore() + "分");
                    if (!TextUtils.isEmpty(bean.getData().getRank().get(0).getAvatar())) {
                        Picasso.with(context)
                                .load(bean.getData().getRank().get(0).getAvatar())
                                .placeholder(R.mipmap.default_avatar)
                                .error(R.mipmap.default_avatar)
                                .into(img_rank_first);
                    }
                }
                // A new adapter replaces the old one on every response, including the reloads made
                // in onResume.
                adapter = new RankDailyAdapter(context, list);
                ry_rank.setAdapter(adapter);
            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }
        } else if (requestCode == 3) {
            // This local bean shadows the field, so the daily result that the back handlers read
            // is left unchanged.
            DSRankBean bean = (DSRankBean) result;
            // Data is checked for null before the status; a failed response shows its message
            // instead.
            if (bean.getData() != null && bean.getStatus() == 1) {
                tv_user_name.setText(bean.getData().getUserInfo().getReal_name());
                tv_my_rankings.setText("最高得分" + bean.getData().getUserInfo().getScore() + "分");

                if (!TextUtils.isEmpty(bean.getData().getUserInfo().getAvatar())) {
                    Picasso.with(context)
                            .load(bean.getData().getUserInfo().getAvatar())
                            .placeholder(R.mipmap.default_avatar)
                            .error(R.mipmap.default_avatar)
                            .into(civ_head);
                }

                // As in the daily branch, the first place is shown only when someone has scored.
                if (!bean.getData().getList().isEmpty()) {
                    tv_rank_one_name.setText(bean.getData().getList().get(0).getReal_name());
                    tv_first_score.setText(bean.getData().getList().get(0).getScore() + "分");
                    if (!TextUtils.isEmpty(bean.getData().getList().get(0).getAvatar())) {
                        Picasso.with(context)
                                .load(bean.getData().getList().get(0).getAvatar())
                                .placeholder(R.mipmap.default_avatar)
                                .error(R.mipmap.default_avatar)
                                .into(img_rank_first);
                    }
                }

                // Copied into a new list before being handed to the adapter, as the daily branch
                // does.
                ArrayList<DSRankBean.DataBean.ListBean> ListBean = new ArrayList<>();
                ListBean.addAll(bean.getData().getList());
                kyAdapter = new KYRankAdapter(this, ListBean);
                ry_rank.setAdapter(kyAdapter);
            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }
        }
    }

    /**
     * On back, it stops playback, optionally returns the score as the back button does, and
     * finishes. It returns false for every key, so no key event is reported as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adapter != null) {
                adapter.stopVoice();
            }
            if (bean != null && bean.getData().getMy() != null) {
                Intent intent = new Intent();
                intent.putExtra("maxscore", bean.getData().getMy().getScore());
                intent.putExtra("time", bean.getData().getMy().getMax_score_time());
                intent.putExtra("buttonOption", true);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        return false;
    }

    /**
     * Watches system-dialog close broadcasts, whose "reason" extra says what caused them:
     * "homekey" stops voice playback, and "recentapps" currently does nothing.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only this action, so the check passes for every broadcast
            // delivered here.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    if (adapter != null) {
                        adapter.stopVoice();
                    }
                    // home key处理点
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    // 长按home key 处理点
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The home-key receiver is registered in daily mode only.
        if (type != KYRANK) {
            unregisterReceiver(mHomeKeyEventReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the daily ranking on every resume, but only when type is exactly 0; the default
        // of -1 skips this.
        if (type == homeworkRank) {
            EveryDayExerciseMiddle middle = new EveryDayExerciseMiddle(this, this);
            middle.getRankData(UserUtil.getUid(), PreferencesUtils.isVipClass(), 0);
        }
    }
}
