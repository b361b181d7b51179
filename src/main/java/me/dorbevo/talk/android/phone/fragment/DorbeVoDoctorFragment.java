/*
 * Drives a VIP-gated training screen. It loads daily practice, a daily question, staged training,
 * video lessons, trial or membership state and an oral contest, and shows or hides cards to match.
 * onCreateView inflates and binds the layout, then toStart picks the first header from
 * GlobalParams and wires clicks and pull-to-refresh, and onResume sends the network requests.
 * Replies arrive in onSuccess, keyed by request code. A VipMessageBean reply (1006) fills trial
 * state and calls liveloginV39, and a LiveLoginBean reply (1002) updates GlobalParams.isVip and
 * vipDate and asks again for page data (1001) and contest data (1008). Fields these replies fill
 * are read later by onClick and the popups.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DayDayExercise;
import me.dorbevo.talk.android.phone.activity.DayDayTi;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.EnrolPageActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.activity.HistoryDrillActivity;
import me.dorbevo.talk.android.phone.activity.OpenServiceActivity;
import me.dorbevo.talk.android.phone.activity.SelectClassActivity;
import me.dorbevo.talk.android.phone.adapter.CCVideoAdapter;
import me.dorbevo.talk.android.phone.adapter.LevelChooseAdapter;
import me.dorbevo.talk.android.phone.adapter.VipServiceAdapter;
import me.dorbevo.talk.android.phone.bean.DorbeVoDoctorBean;
import me.dorbevo.talk.android.phone.bean.LiveLoginBean;
import me.dorbevo.talk.android.phone.bean.OralContestBean;
import me.dorbevo.talk.android.phone.bean.VipMessageBean;
import me.dorbevo.talk.android.phone.ccvideo.MoreNetClassActivity;
import me.dorbevo.talk.android.phone.middle.DorbeVoDoctorMiddle;
import me.dorbevo.talk.android.phone.middle.LiveLoginMiddle;
import me.dorbevo.talk.android.phone.middle.VipMiddle;
import me.dorbevo.talk.android.phone.utils.BitmapUtil;
import me.dorbevo.talk.android.phone.utils.DateUtils;
import me.dorbevo.talk.android.phone.utils.ImageLoaderOption;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.view.FullyLinearLayoutManager;
import me.dorbevo.talk.android.phone.view.MegagameView;
import me.dorbevo.talk.android.phone.view.MyScrollList;
import me.dorbevo.talk.android.phone.view.smilerefresh.PullToRefreshView;

public class DorbeVoDoctorFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    @Bind(R.id.bd_tv)
    TextView title_tv;
    @Bind(R.id.refreshView)
    PullToRefreshView refreshView;
    @Bind(R.id.tv_max_score)
    TextView tv_max_score;//最高分
    @Bind(R.id.statg_ctdown)
    CountdownView statg_ctdown;//分级训练的阶段倒计时
    @Bind(R.id.tv_total_days)
    TextView tv_total_days;//总共多少天
    @Bind(R.id.tv_topic_name)
    TextView tv_topic_name;//每日一练的名字
    @Bind(R.id.tv_time_difference)
    TextView tv_time_difference;//每日一练的时间
    @Bind(R.id.tv_stage_name)
    TextView tv_stage_name;//分级训练的阶段名字
    @Bind(R.id.tv_statg_time)
    TextView tv_statg_time;//分级训练的阶段时间
    @Bind(R.id.li_day_day_lian)
    LinearLayout li_day_day_lian;//每日一练
    @Bind(R.id.li_day_day_ti)
    RelativeLayout li_day_day_ti;//每日一题
    @Bind(R.id.rl_phase_train)
    RelativeLayout rl_phase_train;//分级训练距离结束时间
    @Bind(R.id.li_phase_train)
    LinearLayout li_phase_train;//分级训练
    @Bind(R.id.pro_do_exercise)
    ProgressBar pro_do_exercise;//分级训练的进度条
    @Bind(R.id.dorbevo_countdowntime)
    CountdownView dorbevo_countdowntime;//每日一题目的离结束的时间
    @Bind(R.id.sv_bd_doctor)
    ScrollView sv_bd_doctor;//下拉刷新中的scroll
    @Bind(R.id.btn_bd_share)
    Button btn_bd_share;
    @Bind(R.id.myscroll)
    ScrollView myscroll;
    /**
     * Last page-data reply (code 1001). The daily-practice share handler in onClick reads its
     * sentence data, so that reply has to have arrived before the share button is used.
     */
    DorbeVoDoctorBean bean;
    @Bind(R.id.tv_historical_training)
    TextView tv_historical_training;
    @Bind(R.id.btn_again_select_class)
    Button btn_again_select_class;
    /**
     * Set to true when the user pulls to refresh. onSuccess and onFailed check it to stop the
     * refresh spinner.
     */
    private boolean isRefresh;//是否是刷新数据
    /**
     * Job id of the daily question, copied from exercise_small of the page-data reply and passed
     * to DayDayTi when the daily-question card is tapped.
     */
    private String job_id_small;//每日一题的job_id
    /**
     * The _big values belong to staged training and the _small ones to the daily question. All of
     * them are copied from the page-data reply and handed to ExamCatalogActivity or DayDayTi on
     * click, and percent_big is parsed as an int there.
     */
    private String percent_big, stu_job_id_small, job_id_big;
    private String percent_small, stu_job_id_big;
    /**
     * Daily-practice values copied from the sentence block of the page-data reply. The first four
     * go to DayDayExercise as extras, and percent goes into the share URL.
     */
    private String max_score, max_score_time, sentence_content, daily_id, percent;//每日一练的
    /**
     * Taken from exercise_big. When it is non-empty, launching staged training adds the extra
     * evaluated=true.
     */
    private String comment;//分级训练有没有评测
    /**
     * Static share API handle shared by all instances. regToWx replaces it each time toStart runs,
     * and shareWx sends through whichever handle was set last.
     */
    public static IWXAPI API;
    /**
     * Static sign-up flag. While it is true, onResume asks again for page and contest data, and
     * the next successful page-data reply shows the sign-up popup and clears the flag, so the
     * popup appears once.
     */
    public static boolean isAlreadySignUp;
    @Bind(R.id.probation_btn)
    Button probation_btn;
    @Bind(R.id.probation_level_rl)
    RelativeLayout probation_level_rl;
    @Bind(R.id.img_illustration_hide)
    ImageView img_illustration_hide;
    @Bind(R.id.probation_top_rl)
    RelativeLayout probation_top_rl;
    @Bind(R.id.bd_recyclerview_horizontal)
    RecyclerView bd_recyclerview_horizontal;
    /**
     * Both come from the before-sign-up part of the contest reply: the background image for the
     * grade choice and the image showPop loads into its header.
     */
    private String competition_apply_background;
    private String dialog_path;

    VipServiceAdapter service_adapter;
    @Bind(R.id.vip_service_list)
    MyScrollList vip_service_list;

    @Bind(R.id.open_top_rl)
    RelativeLayout open_top_rl;
    @Bind(R.id.enter_rl)
    RelativeLayout enter_rl;
    @Bind(R.id.probation_tip)
    TextView probation_tip;
    @Bind(R.id.probation_level_tv)
    TextView probation_level_tv;
    @Bind(R.id.open_name_tx)
    TextView open_name_tx;
    @Bind(R.id.open_head_im)
    ImageView open_head_im;
    @Bind(R.id.open_status_iv)
    ImageView open_status_iv;
    @Bind(R.id.vip_type)
    TextView vip_type;
    @Bind(R.id.img_vip_expire)
    ImageView img_vip_expire;
    @Bind(R.id.enter_btn)
    LinearLayout enter_btn;
    @Bind(R.id.open_start_time)
    TextView open_start_time;
    @Bind(R.id.open_end_time)
    TextView open_end_time;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;//时间进度条
    @Bind(R.id.rl_bd_show)
    RelativeLayout rl_bd_show;
    /**
     * Kept from a successful 1006 reply. probationPop reads the MustKnow title and content of its
     * first data entry, so that reply must have come in before the trial popup opens.
     */
    VipMessageBean vipMessageBean;
    @Bind(R.id.ll_all)
    LinearLayout mLlAll;
    @Bind(R.id.ll_no_vip)
    LinearLayout mLlNoVip;
    @Bind(R.id.tv_select_nj)
    TextView tv_select_nj;
    @Bind(R.id.li_remaining_time)
    LinearLayout li_remaining_time;
    @Bind(R.id.img_ti_is_hide)
    ImageView img_ti_is_hide;
    @Bind(R.id.rl_training)
    RelativeLayout rl_training;
    @Bind(R.id.li_current_grade)
    LinearLayout li_current_grade;
    CCVideoAdapter ccadapter;
    @Bind(R.id.li_more_micro_lessons)
    LinearLayout li_more_micro_lessons;
    @Bind(R.id.li_cc_video)
    LinearLayout li_cc_video;
    /**
     * Backing list shared with ccadapter. onSuccess clears and refills this same instance rather
     * than replacing it, so the adapter sees new lessons after notifyDataSetChanged.
     */
    List<DorbeVoDoctorBean.DataBean.WeikeBean> data_bean;
    private MegagameView mMegagameView;
    /**
     * Trial state from the 1006 reply. In onSuccess, 0 shows the trial header, 1 and 2 show the
     * active membership, and any other value gets the expired styling.
     */
    int canTry;
    /**
     * Both popups are rebuilt each time they open. probationPop and sucessPop are dismissed from
     * onClick, and levelChoosePop from its list's item listener.
     */
    PopupWindow probationPop,levelChoosePop;
    LevelChooseAdapter level_adapter;
    /**
     * Grade content sent with the trial request. It is preset to the first grade of the 1006
     * reply, changed by a pick in chooseLevelPop and overwritten from the member record when one
     * exists.
     */
    String vip_classId;
    ListView level_list;

    /**
     * Inflates the screen, binds the annotated fields, then runs toStart. The binding must come
     * first because toStart uses the bound widgets at once.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are not resolved against
        // the container.
        View view = View.inflate(getActivity(), R.layout.dorbevo_doctor, null);
        ButterKnife.bind(this, view);
        toStart();
        return view;
    }

    /**
     * grade_list and number_list are filled index for index from the contest details, holding
     * names and ids. lList holds the grade choices for the trial picker, and mList the VIP intro
     * items shown by service_adapter.
     */
    ArrayList<String> grade_list;
    ArrayList<String> number_list;
    ArrayList<VipMessageBean.ListEntity.gradeEntity> lList;
    ArrayList<VipMessageBean.ListEntity.vipIntroduceEntity.contentEntity> mList;

    /**
     * One-time setup after binding. It creates the lists and adapters, picks the header layout
     * from the cached VIP state, adds the contest view, registers sharing, configures
     * pull-to-refresh, routes clicks to onClick and attaches the video-lesson list. No request is
     * sent here; onResume sends them.
     */
    private void toStart() {
        ButterKnife.bind(getActivity());
        // The dialog stays up until the first reply; onSuccess and onFailed hide it.
        showMyprogressDialog();
        grade_list = new ArrayList<>();
        number_list = new ArrayList<>();
        data_bean = new ArrayList<>();
        probation_btn.setClickable(false);
        probation_level_rl.setClickable(false);
        // mList and lList are created once and afterwards only cleared and refilled, because
        // service_adapter and the level adapter keep references to these instances.
        mList = new ArrayList<>();
        lList = new ArrayList<>();
        service_adapter = new VipServiceAdapter(getActivity(), mList);

        vip_service_list.setAdapter(service_adapter);
        vip_service_list.setFocusable(false);
        // First layout before any reply arrives. A non-member with no stored end time sees the
        // trial header; with an end time they see the membership header and its entry button. A
        // member without an end time sees the membership header, and a member with one has
        // rl_bd_show hidden. Later replies override these choices in onSuccess.
        if (GlobalParams.isVip == 0) {
            if (GlobalParams.vipDate == null || GlobalParams.vipDate.getEnd_time() == null) {
                probation_top_rl.setVisibility(View.VISIBLE);
                open_top_rl.setVisibility(View.GONE);
                rl_bd_show.setVisibility(View.VISIBLE);
                enter_rl.setVisibility(View.GONE);
            } else {
                Log.i("jinl","kom");
                probation_top_rl.setVisibility(View.GONE);
                open_top_rl.setVisibility(View.VISIBLE);
                rl_bd_show.setVisibility(View.VISIBLE);
                myscroll.setVisibility(View.VISIBLE);
                enter_rl.setVisibility(View.VISIBLE);
            }
            // Non-members get the contest view at the top of mLlNoVip and members get it in
            // mLlAll. mMegagameView keeps the instance so a pull-to-refresh reloads it.
            mLlNoVip.addView(mMegagameView = new MegagameView(getActivity()), 0);
        } else {
            if (GlobalParams.vipDate == null || GlobalParams.vipDate.getEnd_time() == null) {
                probation_top_rl.setVisibility(View.GONE);
                myscroll.setVisibility(View.VISIBLE);
                open_top_rl.setVisibility(View.VISIBLE);
                enter_rl.setVisibility(View.VISIBLE);
            } else {
                rl_bd_show.setVisibility(View.GONE);
            }
            mLlAll.addView(mMegagameView = new MegagameView(getActivity()), 0);
        }
        // Registers the share API before any click can reach shareWx.
        regToWx();
        // The main scrolling content stays hidden until a successful page-data reply makes it
        // visible.
        sv_bd_doctor.setVisibility(View.GONE);
        refreshView.setColorSchemeColors(0xffff0000, 0xff0000ff);
        refreshView.setSmileStrokeWidth(8);
        refreshView.setSmileInterpolator(new LinearInterpolator());
        refreshView.setSmileAnimationDuration(2000);
        // A pull asks again for page data with the stored uid and VIP class, asks again for
        // contest data and reloads the contest view. The spinner is stopped by onSuccess or
        // onFailed because isRefresh is now true.
        refreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh =
                        true;
                new DorbeVoDoctorMiddle(DorbeVoDoctorFragment.this, getActivity()).getDayData(PreferencesUtils.getUid(), PreferencesUtils.isVipClass());
                new VipMiddle(getActivity(), DorbeVoDoctorFragment.this).getOralContestData(UserUtil.getUerInfo(getActivity()).getUid(), "1234");
                mMegagameView.initData();
            }
        });

        li_day_day_lian.setOnClickListener(this);
        btn_bd_share.setOnClickListener(this);
        li_day_day_ti.setOnClickListener(this);
        tv_historical_training.setOnClickListener(this);
        li_phase_train.setOnClickListener(this);
        btn_again_select_class.setOnClickListener(this);
        probation_level_rl.setOnClickListener(this);
        probation_btn.setOnClickListener(this);
        enter_btn.setOnClickListener(this);
        img_ti_is_hide.setOnClickListener(this);
        img_illustration_hide.setOnClickListener(this);
        li_more_micro_lessons.setOnClickListener(this);
        // Horizontal orientation lays the video lessons out in one row. ccadapter reads data_bean,
        // which onSuccess refills.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bd_recyclerview_horizontal.setLayoutManager(linearLayoutManager);
        ccadapter = new CCVideoAdapter(data_bean, getActivity());
        bd_recyclerview_horizontal.setAdapter(ccadapter);
    }

    /**
     * Creates the share API on the application context and registers the app with it. The result
     * goes into the static API field that shareWx uses.
     */
    public void regToWx() {
        API = WXAPIFactory.createWXAPI(getActivity().getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        API.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Builds a web-page message from the given title, description and URL, adds the app icon as
     * its thumbnail and sends it. A flag of 0 sends to a chat session and any other value to the
     * timeline; both calls in this class pass 1.
     */
    public void shareWx(String title, String description, String str, int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = str;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The following check counts pixels, not bytes. A 200 by 200 icon gives 40,000, above 32 *
        // 1024 = 32,768, so it is scaled to 64 by 64, while a 150 by 150 icon gives 22,500 and is
        // kept as it is.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.dorbevo3);
        //缩略图实际大小必须小于32kB
        if ((bitmap.getWidth() * bitmap.getHeight()) > 32 * 1024) {
            bitmap = BitmapUtil.zoomImage(getActivity(), bitmap, 64, 64);
        }
        byte[] thumbData = Utils.bmpToByteArray(bitmap, true);
        msg.thumbData = thumbData;
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        API.sendReq(req);
    }

    /**
     * Single handler for all network replies, chosen by requestCode: 1001 page data, 1006 VIP
     * message, 1003 a status-only reply, 1002 login state and 1008 contest data. Whatever the
     * code, the dialog is hidden and a running refresh is stopped at the end.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        hideMyprogressDialog();
        if (requestCode == 1001) {
            // Shows the sign-up popup once: the static flag is cleared right after, so the next
            // page-data reply skips it.
            if (isAlreadySignUp) {
                showPop();
                isAlreadySignUp = false;
            }
            bean = (DorbeVoDoctorBean) result;
            // Cards are only updated for a status 1 reply that carries data. Otherwise the server
            // message is shown as a toast and the current cards stay as they were.
            if (bean.getStatus() == 1 && bean.getData() != null) {
                // Once page data arrives, the trial, membership and rl_bd_show headers are all
                // hidden and the training cards below take their place.
                rl_bd_show.setVisibility(View.GONE);
                open_top_rl.setVisibility(View.GONE);
                probation_top_rl.setVisibility(View.GONE);
                // A null lesson list hides the lessons row. Otherwise the shared list is refilled
                // and the adapter notified.
                if (bean.getData().getWeike() == null){
                    li_cc_video.setVisibility(View.GONE);
                }else{
                    data_bean.clear();
                    li_cc_video.setVisibility(View.VISIBLE);
                    data_bean.addAll(bean.getData().getWeike());
                    ccadapter.notifyDataSetChanged();
                }
                if (bean.getData().getModify_grade_status() == 1) {
                    li_current_grade.setVisibility(View.VISIBLE);
                } else {
                    li_current_grade.setVisibility(View.GONE);
                }
                // Ids are only overwritten when the block is present, so a reply without
                // exercise_small keeps the previous daily-question ids.
                if (bean.getData().getExercise_small() != null) {
                    stu_job_id_small = bean.getData().getExercise_small().getStu_job_id();
                    job_id_small = bean.getData().getExercise_small().getJob_id();
                }
                if (bean.getData().getExercise_big() != null) {
                    stu_job_id_big = bean.getData().getExercise_big().getStu_job_id();
                    job_id_big = bean.getData().getExercise_big().getJob_id();
                    percent_big = bean.getData().getExercise_big().getPercent();
                    comment = bean.getData().getExercise_big().getComment();
                }

                tv_select_nj.setText("当前年段:" + bean.getData().getGrade());
                title_tv.setText("B.D.博士班" + "(" + bean.getData().getGrade() + ")");

                //每日一练
                if (bean.getData().getSentence() != null) {
                    // The share button is hidden while the best score is the "暂无" placeholder
                    // text, so the share handler only runs once a real score exists.
                    max_score = bean.getData().getSentence().getMax_score();
                    if (max_score.equals("暂无")) {
                        btn_bd_share.setVisibility(View.GONE);
                    } else {
                        btn_bd_share.setVisibility(View.VISIBLE);
                    }
                    max_score_time = bean.getData().getSentence().getMax_score_time();
                    sentence_content = bean.getData().getSentence().getSentence_content();
                    daily_id = bean.getData().getSentence().getDaily_id();
                    percent = bean.getData().getSentence().getPercent();
                    li_day_day_lian.setVisibility(View.VISIBLE);
                    tv_max_score.setText(bean.getData().getSentence().getMax_score());
                    tv_total_days.setText("累计训练" + bean.getData().getSentence().getTotal_days() + "天");
                } else {
                    li_day_day_lian.setVisibility(View.GONE);
                }
                //每日一题
                if (bean.getData().getExercise_small() != null) {
                    // With a daily question the card becomes clickable and its hide icon goes
                    // away, which undoes the placeholder state set by the else branch.
                    li_day_day_ti.setClickable(true);
                    img_ti_is_hide.setVisibility(View.GONE);
                    li_remaining_time.setVisibility(View.VISIBLE);
                    li_day_day_ti.setVisibility(View.VISIBLE);
                    tv_topic_name.setText(bean.getData().getExercise_small().getName());
                    // Remaining time is the end time minus now, in milliseconds.
                    Long time = DateUtils.getTime(bean.getData().getExercise_small().getEnd_time()) - System.currentTimeMillis();
                    dorbevo_countdowntime.start(time);
                    // More than 86,400,000 ms (one day) left also shows the day field. For
                    // example, 90,000,000 ms left shows it, while 3,600,000 ms hides it.
                    if (time > 24 * 60 * 60 * 1000) {
                        dorbevo_countdowntime.customTimeShow(true, true, true, true, false);
                    } else {
                        dorbevo_countdowntime.customTimeShow(false, true, true, true, false);
                    }
                } else {
                    // No daily question today. Until the stored first-open flag is set, the card
                    // stays as an unclickable placeholder with the update notice and a hide icon;
                    // once the flag is set, the card is hidden.
                    if (!PreferencesUtils.getOpenFirstBD1()) {
                        li_day_day_ti.setClickable(false);
                        img_ti_is_hide.setVisibility(View.VISIBLE);
                        tv_topic_name.setText("内容明日清晨6点准时更新，敬请期待！");
                        li_remaining_time.setVisibility(View.GONE);
                    } else {
                        img_ti_is_hide.setVisibility(View.GONE);
                        li_day_day_ti.setVisibility(View.GONE);
                        li_remaining_time.setVisibility(View.GONE);
                    }
                }
                //分级训练
                if (bean.getData().getExercise_big() != null) {
                    rl_phase_train.setVisibility(View.VISIBLE);
                    li_phase_train.setVisibility(View.VISIBLE);

                    // The name gets three spaces, then 新 and a space. For a name "Unit" the string
                    // is 9 chars long: indexOf(" 新 ") gives 6 and bend is 9, so the size,
                    // background and colour spans cover the last three characters.
                    String str = bean.getData().getExercise_big().getName() + "   新 ";
                    int bstart = str.indexOf(" 新 ");
                    int bend = bstart + " 新 ".length();
                    SpannableStringBuilder style = new SpannableStringBuilder(str);
                    style.setSpan(new AbsoluteSizeSpan(Utils.dip2px(getActivity(), 14)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                    style.setSpan(new BackgroundColorSpan(getActivity().getResources().getColor(R.color.ceng)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置背景
                    // Because this span is EXCLUSIVE_INCLUSIVE, text appended at the end would
                    // also turn white, unlike the two spans above.
                    style.setSpan(new ForegroundColorSpan(Color.WHITE), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置前景色
                    tv_stage_name.setText(style);
                    Long time = DateUtils.getTime(bean.getData().getExercise_big().getEnd_time()) - System.currentTimeMillis();
                    statg_ctdown.start(time);
                    if (time > 24 * 60 * 60 * 1000) {
                        statg_ctdown.customTimeShow(true, true, true, true, false);
                    } else {
                        statg_ctdown.customTimeShow(false, true, true, true, false);
                    }
                    // Progress comes from parsing the percent string, so the server has to send a
                    // whole number such as "40".
                    pro_do_exercise.setProgress(Integer.parseInt(bean.getData().getExercise_big().getPercent()));
                } else {
                    // No staged training. Until the stored first-open flag is set, the intro block
                    // and its hide icon stay visible while the training card stays gone; once the
                    // flag is set, all three are hidden.
                    if (!PreferencesUtils.getOpenFirstBD()) {
                        rl_training.setVisibility(View.VISIBLE);
                        rl_phase_train.setVisibility(View.VISIBLE);
                        li_phase_train.setVisibility(View.GONE);
                    } else {
                        rl_training.setVisibility(View.GONE);
                        rl_phase_train.setVisibility(View.GONE);
                        li_phase_train.setVisibility(View.GONE);
                    }
                }
                if (isRefresh) {
                    refreshView.setRefreshing(false);
                }
                sv_bd_doctor.setVisibility(View.VISIBLE);
            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }
        } else if (requestCode == 1006) {
            // 1006 reply: fills the trial or membership header and the VIP intro list.
            myscroll.setVisibility(View.VISIBLE);
            VipMessageBean obj = (VipMessageBean) result;
            if (obj.getStatus() == 1) {
                this.vipMessageBean = obj;
                // Asks for login state, whose reply (code 1002) updates the cached VIP flag and
                // date.
                new LiveLoginMiddle(getActivity(), this).liveloginV39(PreferencesUtils.getUserInfo().getUid(), Utils.getAPPInfo(getActivity())); //拿isVip和vip_date标识
                // Reads the first vipMessage of the first data entry, so the reply must carry at
                // least one of each.
                canTry = obj.getData().get(0).getVipMessage().get(0).getCanTry();
                if (canTry == 0) {//可以试用
                    probation_top_rl.setVisibility(View.VISIBLE);
                    open_top_rl.setVisibility(View.GONE);
                    enter_rl.setVisibility(View.GONE);
                    probation_btn.setClickable(true);
                    probation_level_rl.setClickable(true);
                    probation_tip.setText(obj.getData().get(0).getTip());
                    // When grades come back, lList is refilled and the first grade is preselected
                    // as both the label and vip_classId.
                    if (obj.getData().get(0).getGrade() != null && obj.getData().get(0).getGrade().size() > 0) {
                        lList.clear();
                        lList.addAll(obj.getData().get(0).getGrade());
                        vip_classId = lList.get(0).getContent();
                        probation_level_tv.setText(lList.get(0).getTitle());
                    }
                } else {//不可以试用
                    // The name and avatar are only filled when a user with a non-empty name is
                    // stored.
                    if (PreferencesUtils.getUserInfo() != null && !TextUtils.isEmpty(PreferencesUtils.getUserInfo().getName())) {
                        open_name_tx.setText(PreferencesUtils.getUserInfo().getName());
                        ImageLoader.getInstance().displayImage(PreferencesUtils.getUserInfo().getAvatar(), open_head_im, ImageLoaderOption.getOptions());
                    }
                    probation_top_rl.setVisibility(View.GONE);
                    myscroll.setVisibility(View.VISIBLE);
                    open_top_rl.setVisibility(View.VISIBLE);
                    enter_rl.setVisibility(View.VISIBLE);
                    // The server sends the text "false" when there is no member record; any other
                    // value is parsed as JSON, and a result of null skips the block.
                    if (!"false".equals(obj.getData().get(0).getVipMessage().get(0).getUserMessage())) {
                        JSONObject vip_data = JSONObject.parseObject(obj.getData().get(0).getVipMessage().get(0).getUserMessage());
                        if (vip_data != null) {
                            if (canTry == 1 || canTry == 2) {
                                rl_bd_show.setVisibility(View.GONE);
                            } else {//已过期
                                img_vip_expire.setVisibility(View.VISIBLE);
                                open_top_rl.setBackgroundResource(R.mipmap.vip_bg_close);
                                open_status_iv.setImageResource(R.mipmap.info_teacher_status0);
                                // Expired styling: vip_ways 0 picks the expired trial-card text
                                // and any other value the expired opened-card text.
                                if (vip_data.getIntValue("vip_ways") == 0) {
                                    vip_type.setText(R.string.vip_probation_card_name_over);
                                    enter_btn.setBackgroundResource(R.mipmap.vip_enter_2);
                                } else {
                                    vip_type.setText(R.string.vip_open_card_name_over);
                                    enter_btn.setBackgroundResource(R.mipmap.vip_enter_2);
                                }
                            }
                            // The member's class is stored in preferences, so later page-data
                            // requests send it through isVipClass.
                            vip_classId = vip_data.getString("vip_classId");
                            PreferencesUtils.setVipClass(vip_classId);
                            Date sD = vip_data.getDate("create_time");
                            Date eD = vip_data.getDate("end_time");
                            // Elapsed days and total days are counted in whole days by
                            // getIntervalDays.
                            int date_sum = getIntervalDays(sD, eD);

                            int dates = getIntervalDays(sD, new Date());
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                            open_start_time.setText(sdf.format(sD));
                            open_end_time.setText(sdf.format(eD));
                            // Example: 12 of 30 days gives 12 * 100 / 30 = 40. Once elapsed days
                            // reach or pass the total, the bar shows 100. A total of 0 also gives
                            // 100, since 0 > dates is false, so no division by zero happens.
                            int i = date_sum > dates ? dates * 100 / date_sum : 100;
                            progressBar.setProgress(i); //试用时间进度
                        }
                    }
                }
                // mList is rebuilt from the content of every intro entry in order, then
                // set_vip_probation_view notifies service_adapter.
                mList.clear();
                if (obj.getData().get(0).getVipIntroduce() != null && obj.getData().get(0).getVipIntroduce().size() > 0) {
                    for (int i = 0; i < obj.getData().get(0).getVipIntroduce().size(); i++) {
                        mList.addAll(obj.getData().get(0).getVipIntroduce().get(i).getContent());
                    }
                }
                set_vip_probation_view();
            } else {
                Toast.makeText(getActivity(), obj.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1003) {
            // 1003 reply, status only. On success it reopens the dialog and asks for the VIP
            // message again, so the header shows the new state.
            BaseBean obj = (BaseBean) result;
            if (obj.getStatus() == 1) {
                showMyprogressDialog();
                new VipMiddle(getActivity(), this).vipMessage(UserUtil.getUerInfo(getActivity()).getUid(), Utils.getAPPInfo(getActivity()));
            } else {
                Toast.makeText(getActivity(), obj.getMsg(), Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == 1002) {
            // 1002 reply: refreshes the cached VIP flag and date, then asks again for page and
            // contest data.
            LiveLoginBean obj = (LiveLoginBean) result;
            if (obj.getStatus() == 1) {
                if (obj.getData() != null && obj.getData().size() > 0) {
                    // isVip is written both to GlobalParams, which toStart and onResume read, and
                    // to preferences.
                    GlobalParams.isVip = obj.getData().get(0).getIsVip();
                    PreferencesUtils.setVip(obj.getData().get(0).getIsVip());
                    if (obj.getData().get(0).getVip_date().size() > 0) {
                        // This request is built before setVipClass below runs, so it carries the
                        // VIP class stored before this reply. The request after this block also
                        // fires, so page data is asked for twice when a membership record exists.
                        new DorbeVoDoctorMiddle(this, getActivity()).getDayData(PreferencesUtils.getUid(), PreferencesUtils.isVipClass());
                        GlobalParams.vipDate = obj.getData().get(0).getVip_date().get(0);
                        PreferencesUtils.saveVipInfo(obj.getData().get(0).getVip_date().get(0));
                        PreferencesUtils.setVipWays(obj.getData().get(0).getVip_date().get(0).getVip_ways());
                        PreferencesUtils.setVipClass(obj.getData().get(0).getVip_date().get(0).getVip_class());
                    } else {
                        // No membership record: the cached date, ways and class are cleared, so
                        // later page-data requests send an empty class.
                        GlobalParams.vipDate = null;
                        PreferencesUtils.saveVipInfo(null);
                        PreferencesUtils.setVipWays("");
                        PreferencesUtils.setVipClass("");
                    }
                }
                // Sent whenever status is 1, even when the data list is empty.
                showMyprogressDialog();
                new DorbeVoDoctorMiddle(this, getActivity()).getDayData(GlobalParams.userInfo.getUid(), PreferencesUtils.isVipClass());
                new VipMiddle(getActivity(), this).getOralContestData(UserUtil.getUerInfo(getActivity()).getUid(), "1234");
            } else {
                Toast.makeText(getActivity(), obj.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1008) {
            // 1008 reply: stores contest state. Only the ids, strings and flags set here are kept
            // for later use.
            contest_bean = (OralContestBean) result;
            if (contest_bean.getStatus() == 1) {
                if (contest_bean.getData() != null) {
                    if (contest_bean.getData().getCompetition_url() != null) {
                        contestDetail = contest_bean.getData().getCompetition_url();
                    }
                    // A before-sign-up block wins. Otherwise the sign-up stages are checked in a
                    // fixed order: preliminary before, mock, begin and result, then final before,
                    // mock, begin and result; the first one present is used. This chain reads
                    // getAlreay_apply, so the reply must carry it when before_apply is absent.
                    if (contest_bean.getData().getBefore_apply() != null) {
                        //还未报名
                        name = contest_bean.getData().getBefore_apply().getTitle();
                        // Both lists are cleared before refilling so their indexes keep matching:
                        // grade_list[i] is the name for the id number_list[i].
                        grade_list.clear();
                        number_list.clear();
                        for (int i = 0; i < contest_bean.getData().getBefore_apply().getCompetition_detail().size(); i++) {
                            grade_list.add(contest_bean.getData().getBefore_apply().getCompetition_detail().get(i).getName());
                            number_list.add(contest_bean.getData().getBefore_apply().getCompetition_detail().get(i).getId());
                        }
                        competition_apply_background = contest_bean.getData().getBefore_apply().getCompetition_apply_background(); //年段背景图片
                        competition_id = contest_bean.getData().getBefore_apply().getCompetition_id();
                        dialog_path = contest_bean.getData().getBefore_apply().getCompetition_apply_success();
                        // Title and content, and price and content, are joined with "#" into one
                        // string each.
                        contestMsg = contest_bean.getData().getBefore_apply().getCompetition_message().getTitle() + "#" + contest_bean.getData().getBefore_apply().getCompetition_message().getContent();
                        payMsg = contest_bean.getData().getBefore_apply().getCompetition_price().getPrice() + "#" + contest_bean.getData().getBefore_apply().getCompetition_price().getContent();

                    } else if (contest_bean.getData().getAlreay_apply().getPre_before_competition() != null) {
                        contest_bean.getData().getAlreay_apply().getPre_before_competition().getMsg().replace("" + contest_bean.getData().getAlreay_apply().getPre_before_competition().getDay(), "<font color=\'#FC1B3F\'>" + contest_bean.getData().getAlreay_apply().getPre_before_competition().getDay() + "</font>");

                    } else if (contest_bean.getData().getAlreay_apply().getPre_mokao_competition() != null) {//模考
                        // An empty student homework id means the mock paper is not available, so
                        // the server message is shown as a toast and no ids are stored.
                        if (TextUtils.isEmpty(contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getCompetion_mokao().getHomework_student_id())) {
                            UIUtils.showToastSafe(contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getCompetion_mokao().getMessage());
                            contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getMsg().replace("" + contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getDay(), "<font color=\'#FC1B3F\'>" + contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getDay() + "</font>");
                        } else {
                            //此数据可以使用
                            stu_job_id = contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getCompetion_mokao().getHomework_student_id();
                            job_id = contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getCompetion_mokao().getHomework_message().getId();
                            contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getMsg().replace("" + contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getDay(), "<font color=\'#FC1B3F\'>" + contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getDay() + "</font>");
                            String str = contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getCompetion_mokao().getHomework_message().getTitle();
                            // Full-width parentheses are turned into ASCII ones, so "Mock（A）"
                            // becomes "Mock(A)", before the marker is appended.
                            String before = str.replace("（", "(").replace("）", ")");
                            before = before + "   新 ";
                            int bstart = before.indexOf(" 新 ");
                            int bend = bstart + " 新 ".length();
                            SpannableStringBuilder style = new SpannableStringBuilder(before);
                            style.setSpan(new AbsoluteSizeSpan(Utils.dip2px(getActivity(), 14)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                            style.setSpan(new BackgroundColorSpan(getActivity().getResources().getColor(R.color.ceng)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置背景
                            style.setSpan(new ForegroundColorSpan(Color.WHITE), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置前景色
                            //得到结束时间
                            String endtime = contest_bean.getData().getAlreay_apply().getPre_mokao_competition().getCompetion_mokao().getHomework_message().getEnd_time();
                            long time = DateUtils.getTime(endtime);
                            long zuihou = time - System.currentTimeMillis();
                            if (zuihou > 24 * 60 * 60 * 1000l) {//24小时
                            }

                        }
                    } else if (contest_bean.getData().getAlreay_apply().getPre_begin_competition() != null) {//比赛

                        // Both ids must be present before they are stored. Otherwise a toast asks
                        // the user to get in touch for help.
                        if (contest_bean.getData().getAlreay_apply().getPre_begin_competition().getCompetion_paper().getHomework_student_id() != null &&
                                contest_bean.getData().getAlreay_apply().getPre_begin_competition().getCompetion_paper().getHomework_message().getId() != null) {
                            stu_job_id = contest_bean.getData().getAlreay_apply().getPre_begin_competition().getCompetion_paper().getHomework_student_id();
                            job_id = contest_bean.getData().getAlreay_apply().getPre_begin_competition().getCompetion_paper().getHomework_message().getId();
                            String str = contest_bean.getData().getAlreay_apply().getPre_begin_competition().getCompetion_paper().getHomework_message().getTitle();
                            String before = str.replace("（", "(").replace("）", ")");
                            before = before + "   新 ";
                            int bstart = before.indexOf(" 新 ");
                            int bend = bstart + " 新 ".length();
                            SpannableStringBuilder style = new SpannableStringBuilder(before);
                            style.setSpan(new AbsoluteSizeSpan(Utils.dip2px(getActivity(), 14)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                            style.setSpan(new BackgroundColorSpan(getActivity().getResources().getColor(R.color.ceng)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置背景
                            style.setSpan(new ForegroundColorSpan(Color.WHITE), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置前景色
                            //得到结束时间
                            String endtime = contest_bean.getData().getAlreay_apply().getPre_begin_competition().getCompetion_paper().getHomework_message().getEnd_time();
                            long time = DateUtils.getTime(endtime);
                            long zuihou = time - System.currentTimeMillis();
                            if (zuihou > 24 * 60 * 60 * 1000l) {//24小时
                            }
                        } else {
                            UIUtils.showToastSafe("试题获取错误，请您联系伴读君解决此问题");
                        }
                    } else if (contest_bean.getData().getAlreay_apply().getPre_result_competition() != null) {
                        // Result stages store the check URL and set isSeeNameList.
                        nameListUrl = contest_bean.getData().getAlreay_apply().getPre_result_competition().getCheck_url();
                        isSeeNameList = true;
                    } else if (contest_bean.getData().getAlreay_apply().getFinal_before_competition() != null) {
                        contest_bean.getData().getAlreay_apply().getFinal_before_competition().getMsg().replace("" + contest_bean.getData().getAlreay_apply().getFinal_before_competition().getDay(), "<font color=\'#FC1B3F\'>" + contest_bean.getData().getAlreay_apply().getFinal_before_competition().getDay() + "</font>");
                        nameListUrl = contest_bean.getData().getAlreay_apply().getFinal_before_competition().getCheck_url();
                        isSeeNameList = true;
                    } else if (contest_bean.getData().getAlreay_apply().getFinal_mokao_competition() != null) {
                        // Unlike the preliminary mock branch, the final mock stores its ids
                        // without checking whether they are empty.
                        stu_job_id = contest_bean.getData().getAlreay_apply().getFinal_mokao_competition().getCompetion_mokao_fin().getHomework_student_id();
                        job_id = contest_bean.getData().getAlreay_apply().getFinal_mokao_competition().getCompetion_mokao_fin().getHomework_message().getId();
                        String str = contest_bean.getData().getAlreay_apply().getFinal_mokao_competition().getCompetion_mokao_fin().getHomework_message().getTitle();
                        String before = str.replace("（", "(").replace("）", ")");
                        before = before + "   新 ";
                        int bstart = before.indexOf(" 新 ");
                        int bend = bstart + " 新 ".length();
                        SpannableStringBuilder style = new SpannableStringBuilder(before);
                        style.setSpan(new AbsoluteSizeSpan(Utils.dip2px(getActivity(), 14)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                        style.setSpan(new BackgroundColorSpan(getActivity().getResources().getColor(R.color.ceng)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置背景
                        style.setSpan(new ForegroundColorSpan(Color.WHITE), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置前景色
                        contest_bean.getData().getAlreay_apply().getFinal_mokao_competition().getMsg().replace("" + contest_bean.getData().getAlreay_apply().getFinal_mokao_competition().getDay(), "<font color=\'#FC1B3F\'>" + contest_bean.getData().getAlreay_apply().getFinal_mokao_competition().getDay() + "</font>");
                        String endtime = contest_bean.getData().getAlreay_apply().getFinal_mokao_competition().getCompetion_mokao_fin().getHomework_message().getEnd_time();
                        long time = DateUtils.getTime(endtime);
                        long zuihou = time - System.currentTimeMillis();
                        if (zuihou > 24 * 60 * 60 * 1000l) {//24小时

                        }
                    } else if (contest_bean.getData().getAlreay_apply().getFinal_begin_competition() != null) {
                        job_id = contest_bean.getData().getAlreay_apply().getFinal_begin_competition().getCompetion_paper().getHomework_message().getId();
                        stu_job_id = contest_bean.getData().getAlreay_apply().getFinal_begin_competition().getCompetion_paper().getHomework_student_id();
                        String str = contest_bean.getData().getAlreay_apply().getFinal_begin_competition().getCompetion_paper().getHomework_message().getTitle();
                        String before = str.replace("（", "(").replace("）", ")");
                        before = before + "   新 ";
                        int bstart = before.indexOf(" 新 ");
                        int bend = bstart + " 新 ".length();
                        SpannableStringBuilder style = new SpannableStringBuilder(before);
                        style.setSpan(new AbsoluteSizeSpan(Utils.dip2px(getActivity(), 14)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                        style.setSpan(new BackgroundColorSpan(getActivity().getResources().getColor(R.color.ceng)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置背景
                        style.setSpan(new ForegroundColorSpan(Color.WHITE), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置前景色
                        //得到结束时间
                        String endtime = contest_bean.getData().getAlreay_apply().getFinal_begin_competition().getCompetion_paper().getHomework_message().getEnd_time();
                        long time = DateUtils.getTime(endtime);
                        long zuihou = time - System.currentTimeMillis();
                        if (zuihou > 24 * 60 * 60 * 1000l) {//24小时

                        }
                    } else if (contest_bean.getData().getAlreay_apply().getFinal_result_competition() != null) {
                        nameListUrl = contest_bean.getData().getAlreay_apply().getFinal_result_competition().getCheck_url();
                        isSeeNameList = true;
                    }
                }
            }
        }
        // Runs for every request code, including codes that match no branch above.
        hideMyprogressDialog();
        if (isRefresh) {
            refreshView.setRefreshing(false);
        }

    }

    /**
     * The progress dialog is hidden, and a running pull-to-refresh spinner is stopped.
     */
    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        hideMyprogressDialog();
        // isRefresh stays as it is here; only the spinner is stopped.
        if (isRefresh) {
            refreshView.setRefreshing(false);
        }
    }


    /**
     * Returns the seconds between two "yyyy-MM-dd HH:mm:ss" stamps, parsed in the default time
     * zone. For example, stamps 90 minutes apart give 5400, and an end before the start gives a
     * negative value. It returns null when either stamp fails to parse.
     */
    public Long getTimeDifferenceHour(String starTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long id = null;
        try {
            Date start = format.parse(starTime);
            Date ends = format.parse(endTime);
            id = (ends.getTime() - start.getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Formats the current time with the same pattern getTimeDifferenceHour parses, so its output
     * can be passed to that method.
     */
    public String getNowTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * Reloads on every resume. Non-members get the VIP message first, whose reply leads on to
     * login, page and contest data. Members get page and contest data directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAlreadySignUp) {
            new DorbeVoDoctorMiddle(this, getActivity()).getDayData(PreferencesUtils.getUid(), PreferencesUtils.isVipClass());
            new VipMiddle(getActivity(), this).getOralContestData(UserUtil.getUerInfo(getActivity()).getUid(), "1234");
        }
        if (GlobalParams.isVip == 0) {
            new VipMiddle(getActivity(), this).vipMessage(UserUtil.getUerInfo(getActivity()).getUid(), Utils.getAPPInfo(getActivity()));
        } else {
            new DorbeVoDoctorMiddle(this, getActivity()).getDayData(PreferencesUtils.getUid(), PreferencesUtils.isVipClass());
            new VipMiddle(getActivity(), this).getOralContestData(UserUtil.getUerInfo(getActivity()).getUid(), "1234");
        }
        GlobalParams.is_double_score = false;
    }

    OralContestBean contest_bean;
    private boolean isContestEntrance, isSeeNameList;
    private String contestDetail, competition_id;
    private String name, job_id, stu_job_id, contestMsg, payMsg, nameListUrl;

    private PopupWindow sucessPop;

    /**
     * One dispatcher serves the layout's views and the popup buttons: btn_share_contest and
     * img_popup_fork belong to showPop, and check_btn and vip_pro_x to probationPop.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.probation_level_rl:
                chooseLevelPop();
                break;
            case R.id.probation_btn:
                probationPop();
                break;
            case R.id.enter_btn:
                Intent intent5 = new Intent(getActivity(), OpenServiceActivity.class);
                intent5.putExtra("name", "开通B.D.博士");
                // Started with request code 110. onActivityResult only acts on code 1, so this
                // result only reaches the base class.
                startActivityForResult(intent5, 110);
                break;
            case R.id.li_day_day_lian://每日一练
                Intent intent = new Intent(getActivity(), DayDayExercise.class);
                intent.putExtra("max_score", max_score);
                intent.putExtra("max_score_time", max_score_time);
                intent.putExtra("sentence_content", sentence_content);
                intent.putExtra("daily_id", daily_id);
                startActivity(intent);
                break;
            case R.id.btn_bd_share:
                //每日一练分享
                if (bean.getData().getSentence().getMax_score().equals("暂无")) {
                    // This branch covers a best score still equal to the "暂无" placeholder text.
                    UIUtils.showToastSafe("你今天还未练习，赶快去练习吧！");
                } else {
                    String uri = "http://share.app.example/?";
                    String share_day_exercise_url = "";
                    String title_shareday = "今天我在伴读每日一练得到了";
                    String Description_shareday = "伴读App，独有智能评分系统，您口语学习的好帮手";
                    String str1 = uri + "name=" + Uri.encode(UserUtil.getUerInfo(getActivity()).getName());
                    // The day parameter is total_days when it parses above 0 and 1 otherwise, so
                    // "0" becomes day=1. The value has to parse as an int.
                    String str2 = str1 + "&day=" + (Integer.parseInt(bean.getData().getSentence().getTotal_days()) > 0 ? bean.getData().getSentence().getTotal_days() : 1);
                    String str3 = str2 + "&score=" + bean.getData().getSentence().getMax_score();
                    title_shareday += bean.getData().getSentence().getMax_score() + "分，来跟我pk吧";
                    String str4 = str3 + "&avatar=" + Uri.encode(UserUtil.getUerInfo(getActivity()).getAvatar());
                    String str5 = str4 + "&percent=" + percent;
                    share_day_exercise_url = str5;
                    shareWx(title_shareday, Description_shareday, share_day_exercise_url, 1);
                }
                break;
            case R.id.li_day_day_ti://每日一题
                // Clears the static selection collections of DoExamActivity and
                // ExamCatalogActivity so the next exam starts with nothing selected.
                DoExamActivity.choosesThreeItem.clear();
                DoExamActivity.choosesSix.clear();
                DoExamActivity.choosesFive.clear();
                DoExamActivity.choosesSeven.clear();
                DoExamActivity.choosesFourItem.clear();
                DoExamActivity.choosesEight.clear();
                ExamCatalogActivity.submitTask.clear();
                Intent intent1 = new Intent(getActivity(), DayDayTi.class);
                intent1.putExtra("job_id", job_id_small);
                intent1.putExtra("stu_job_id", stu_job_id_small);
                startActivity(intent1);
                break;
            case R.id.img_ti_is_hide:
                li_day_day_ti.setVisibility(View.GONE);
                // Saves the dismissal in preferences. onSuccess reads a stored first-open flag to
                // decide whether the daily-question placeholder shows again.
                PreferencesUtils.isOpenFirstBD(true, "2");
                break;
            case R.id.tv_historical_training://历史训练
                Intent intent2 = new Intent(getActivity(), HistoryDrillActivity.class);
                startActivity(intent2);
                break;
            case R.id.img_illustration_hide:
                rl_phase_train.setVisibility(View.GONE);
                rl_training.setVisibility(View.GONE);
                PreferencesUtils.isOpenFirstBD(true, "1");
                break;
            case R.id.li_phase_train://分级训练
                Intent intent3 = new Intent(getActivity(), ExamCatalogActivity.class);

                DoExamActivity.choosesThreeItem.clear();
                DoExamActivity.choosesSix.clear();
                DoExamActivity.choosesFive.clear();
                DoExamActivity.choosesSeven.clear();
                DoExamActivity.choosesFourItem.clear();
                DoExamActivity.choosesEight.clear();
                ExamCatalogActivity.submitTask.clear();
                //需要的数据有stu_jod_id,job_id,percent,判断有没有评测完成
                if (!TextUtils.isEmpty(comment)) {
                    // Set only when the staged-training block carried a non-empty comment.
                    intent3.putExtra("evaluated", true);
                }
                // Sets shared globals before the catalog opens: work type 2 and a cleared job
                // status.
                GlobalParams.isWorkType = 2;
                StudentWorkFragment.job_status = 0;//将当前的任务状态清空
                Bundle bundle = new Bundle();
                // percent_big must hold a number. onSuccess only shows li_phase_train when
                // exercise_big is present, which is also when percent_big is set.
                bundle.putInt("percent", Integer.valueOf(percent_big));
                // Appending "" turns a null id into the text "null" instead of a missing extra.
                bundle.putString("job_id", job_id_big + "");
                bundle.putString("stu_job_id", stu_job_id_big + "");
                bundle.putString("uid", PreferencesUtils.getUid());
                bundle.putBoolean("isvip", true);
                bundle.putBoolean("isdrill", true);
                intent3.putExtra("data", bundle);
                startActivity(intent3);
                break;
            case R.id.li_more_micro_lessons://更多课程
                Intent intent7 = new Intent(getActivity(), MoreNetClassActivity.class);
                startActivity(intent7);
                break;
            case R.id.btn_again_select_class://重新选年段
                Intent intent4 = new Intent(getActivity(), SelectClassActivity.class);
                startActivity(intent4);
                break;
            case R.id.btn_share_contest:
                String uri = "http://share.app.example/spoken/index.php?";
                String title = "我在伴读APP报名参加了英语口语大赛,你也快来吧！";
                String Description_shareday = "伴读App，独有智能评分系统，您口语学习的好帮手";
                String str1 = uri + "name=" + Uri.encode(UserUtil.getUerInfo(getActivity()).getName());
                String str2 = str1 + "&avatar=" + Uri.encode(UserUtil.getUerInfo(getActivity()).getAvatar());
                shareWx(title, Description_shareday, str2, 1);
                // sucessPop is the popup these buttons live in, so showPop has already set it.
                sucessPop.dismiss();
                break;
            case R.id.img_popup_fork:
                // Closing the sign-up popup asks again for contest and login data, so the cards
                // pick up the new sign-up state.
                new VipMiddle(getActivity(), this).getOralContestData(UserUtil.getUerInfo(getActivity()).getUid(), "1234");
                new LiveLoginMiddle(getActivity(), this).liveloginV39(PreferencesUtils.getUserInfo().getUid(), Utils.getAPPInfo(getActivity())); //拿isVip和vip_date标识
                sucessPop.dismiss();
                break;
            case R.id.check_btn:
                // Sends the trial request, then closes the popup this button belongs to.
                vipTry();
                probationPop.dismiss();
                break;
            case R.id.vip_pro_x:
                probationPop.dismiss();
                break;
        }
    }

    /**
     * Builds and shows the trial notice popup. Its check and close buttons come back to onClick,
     * and its text comes from vipMessageBean, so a 1006 reply must have arrived first.
     */
    private void probationPop() {
        View newView = getActivity().getLayoutInflater().inflate(
                R.layout.popup_vip_probation, null);
        TextView title_tx = (TextView) newView.findViewById(R.id.title_tx);
        TextView content_tx = (TextView) newView.findViewById(R.id.content_tx);
        Button check_btn = (Button) newView.findViewById(R.id.check_btn);

        ImageView vip_pro_x = (ImageView) newView.findViewById(R.id.vip_pro_x);
        vip_pro_x.setOnClickListener(this);
        check_btn.setOnClickListener(this);
        if (vipMessageBean.getData().get(0).getMustKnow() != null && vipMessageBean.getData().get(0).getMustKnow().size() > 0) {
            title_tx.setText(vipMessageBean.getData().get(0).getMustKnow().get(0).getTitle());
            content_tx.setText(vipMessageBean.getData().get(0).getMustKnow().get(0).getContent().replace("\\n", "\n"));
        }

        probationPop = new PopupWindow(newView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        probationPop.setFocusable(true);
        // A background drawable lets the popup close on outside touches and the back key.
        probationPop.setBackgroundDrawable(new BitmapDrawable());
        probationPop.setOutsideTouchable(true);
        probationPop.setAnimationStyle(R.style.popwin_anim_style);
        probationPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        probationPop.showAtLocation(probation_level_rl, Gravity.CENTER, 0, 0);
        // Dims the activity window to 0.4 alpha while the popup is open; the dismiss listener sets
        // it back to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
        probationPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Asks for a trial with the current vip_classId. It also puts a new contest view at the top of
     * mLlAll and points mMegagameView at it, so pull-to-refresh reloads this newest one.
     */
    public void vipTry() {
        new VipMiddle(getActivity(), this).tryVip(UserUtil.getUerInfo(getActivity()).getUid(), vip_classId, Utils.getAPPInfo(getActivity()));
        mLlAll.addView(mMegagameView = new MegagameView(getActivity()), 0);
    }

    /**
     * Counts whole days from fDate to oDate by integer division. For example, 216,000,000 ms (2.5
     * days) gives 2. A null argument or an oDate before fDate gives 0.
     */
    public int getIntervalDays(Date fDate, Date oDate) {
        if (null == fDate || null == oDate) {
            return 0;
        }
        long intervalMilli = oDate.getTime() - fDate.getTime();
        return intervalMilli >= 0 ? (int) (intervalMilli / (24 * 60 * 60 * 1000)) : 0;
    }

    /**
     * Refreshes the VIP intro list after onSuccess refills mList.
     */
    private void set_vip_probation_view() {
        service_adapter.notifyDataSetChanged();
    }

    /**
     * Opens a bottom popup listing the grades in lList. Picking one updates the level label and
     * vip_classId, which the next trial request sends, then closes the popup.
     */
    private void chooseLevelPop() {
        View newView = getActivity().getLayoutInflater().inflate(
                R.layout.popup_choose, null);
        level_list = (ListView) newView.findViewById(R.id.list);
        level_adapter = new LevelChooseAdapter(getActivity(), lList);
        level_list.setAdapter(level_adapter);
        level_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VipMessageBean.ListEntity.gradeEntity m = (VipMessageBean.ListEntity.gradeEntity) level_adapter.getItem(position);
                if (m != null) {
                    probation_level_tv.setText(m.getTitle());
                    vip_classId = m.getContent();
                    levelChoosePop.dismiss();
                }
            }
        });
        level_adapter.notifyDataSetChanged();
        levelChoosePop = new PopupWindow(newView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        levelChoosePop.setFocusable(true);
        levelChoosePop.setBackgroundDrawable(new BitmapDrawable());
        levelChoosePop.setAnimationStyle(R.style.popwin_anim_style);
        levelChoosePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        levelChoosePop.showAtLocation(probation_level_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Acts only on request code 1 while EnrolPageActivity.isSumbit is set, and only for result
     * code 0. An isAlreadySignUp extra of true shows the sign-up popup and asks for contest data
     * again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1) && EnrolPageActivity.isSumbit) {
            if (resultCode == 0) {
                // The data intent must carry extras here; getBoolean defaults to false when the
                // key is missing.
                boolean alreadySignUp = data.getExtras().getBoolean("isAlreadySignUp", false);
                if (alreadySignUp) {
                    //展示一个报名成功的popupwindow,并重新获取数据
                    showPop();
                    new VipMiddle(getActivity(), this).getOralContestData(UserUtil.getUerInfo(getActivity()).getUid(), "1234");
                }
            }
        }
    }

    /**
     * Shows the full-screen sign-up popup. Its close and share buttons are handled in onClick,
     * which dismisses it through sucessPop.
     */
    private void showPop() {
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.popup_enroll_competition, null);
        ImageView img_title = (ImageView) view.findViewById(R.id.view_score_top);
        ImageView img_popup_fork = (ImageView) view.findViewById(R.id.img_popup_fork);
        Button btn_share_contest = (Button) view.findViewById(R.id.btn_share_contest);
        img_popup_fork.setOnClickListener(this);
        btn_share_contest.setOnClickListener(this);

        // Loads the contest image from dialog_path and shows the bundled successful_enrollment
        // image while loading and on error.
        Picasso.with(getActivity()).load(dialog_path).placeholder(R.mipmap.successful_enrollment).error(R.mipmap.successful_enrollment).into(img_title);
        sucessPop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sucessPop.setFocusable(true);
        sucessPop.setBackgroundDrawable(new BitmapDrawable());
        sucessPop.setAnimationStyle(R.style.popwin_anim_style);
        sucessPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sucessPop.showAtLocation(sv_bd_doctor, Gravity.CENTER, 0, 0);
    }

}
