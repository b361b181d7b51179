/*
 * Runs one preview or answering session over a set of quizzes, taking its mode from static flags
 * on StudentWorkFragment, ExamCatalogActivity and GlobalParams rather than from the activity
 * itself. toStart reads the intent, sets up the header and timers, and after a short delay fills
 * the ViewPager with one DoExamFragment per quiz type. Answers collect in the static
 * ExamCatalogActivity.submitTask list and in the static choose maps, both of which outlive this
 * instance. Submission builds a request map and hands it to WorkCatalogMiddle. onSuccess reads the
 * reply by request code, posts a result Bundle on EventBus and finishes.
 */
package me.dorbevo.talk.android.phone.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.DoExamFragmentAdapter;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.bean.RecordFristBean;
import me.dorbevo.talk.android.phone.bean.SubmitBean;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.mdao.MCentenceDao;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;
import me.dorbevo.talk.android.phone.fragment.DoExamFragment;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.middle.WorkCatalogMiddle;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.TimeUtil;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.utils.pictrueutil.UserFirstUse;
import me.dorbevo.talk.android.phone.view.AlertDialogUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class DoExamActivity extends BaseStudentActivity implements ViewPager.OnPageChangeListener {

    /**
     * These static TreeMaps keep their entries ordered by key and survive after this activity
     * finishes. clearSubmitTask empties all six, and the abandon and submit paths call it
     * alongside ExamCatalogActivity.submitTask.clear().
     */
    public static Map<Integer, BestSentenceBean> choosesThreeItem = new TreeMap<>();
    public static Map<String, BestSentenceBean> choosesSix = new TreeMap<>();
    public static Map<String, BestSentenceBean> choosesFive = new TreeMap<>();
    public static Map<String, BestSentenceBean> choosesSeven = new TreeMap<>();
    public static Map<Integer, BestSentenceBean> choosesFourItem = new TreeMap<>();
    public static Map<String, BestSentenceBean> choosesEight = new TreeMap<>();
    @Bind(R.id.exam_viewPager)
    ViewPager examViewPager;
    private long startTime;
    private long endTime;
    private String job_id = "";
    private DetailNew detail;
    private Long quiz_id;
    private Long stu_job_id;
    private String practice_id;

    private MCentenceDao mCentenceDao;
    private MUnitDao unitDao;
    private Long classID;
    /**
     * Allowed answering time in minutes, turned into a deadline as allowTime * 60 * 1000. The
     * value 1000 marks daily-question mode, which skips the timer and the first-use guide. A value
     * of -1 means the extra was missing.
     */
    private long allowTime;
    private Dialog dialog;
    private View currentFocus;
    private LoginBean.DataEntity uerInfo;
    private WorkCatalogMiddle middle;
    private boolean isdrill = false;

    @Bind(R.id.iv_do_exam_select)
    ImageView ivDoExamSelect;
    private InputMethodManager manager;
    /**
     * Static handler created in toStart. Any message it receives only hides the progress dialog,
     * and isFist posts its delayed guide through it.
     */
    public static Handler handler;
    @Bind(R.id.cv_countdown)
    CountdownView cv_countdown;
    @Bind(R.id.img_schedule_back)
    ImageView img_schedule_back;
    @Bind(R.id.cv_yulan_countdown)
    CountdownView cv_yulan_countdown;
    @Bind(R.id.ll_contime)
    LinearLayout ll_contime;
    @Bind(R.id.ll_do_exam_title)
    RelativeLayout doExamTitleLl;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private List<DoExamFragment> fragmentList;
    private Long unitid;
    @Bind(R.id.tv_baocun)
    TextView tv_baocun;
    private long curtime;

    /**
     * Guide images passed to UserFirstUse.showView by isFist.
     */
    public static final int[] imageResID = new int[]{
            R.mipmap.right_left, R.mipmap.residue_time,
            R.mipmap.answer_set

    };
    @Bind(R.id.li_title_color)
    LinearLayout li_title_color;
    private final long TAG = 24L * 60 - 1;
    /**
     * Set only by startRefreshTime. stopRefreshTime checks it for null, and while it is null no
     * pending mHandler posts are removed.
     */
    private Timer mTimer;
    private long cur_time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exam;
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void toStart() {
        // Role 1 gets the blue header and any other role gets the green one.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            li_title_color.setBackgroundResource(R.color.title_blue);
        } else {
            li_title_color.setBackgroundResource(R.color.green);
        }
        setTitleName();
        // Start of this session. spend_time in the upload maps, the unit total in saveExam and the
        // elapsed display in refreshTime all measure from here.
        startTime = System.currentTimeMillis();
        mCentenceDao = new MCentenceDao(this);
        unitDao = new MUnitDao(this);

        manager = ((InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        // Long extras default to -1 when absent. unitid -1 skips the unit-based labels in
        // setChooseSelect, and allowTime 1000 selects daily-question mode.
        Intent intent = getIntent();
        if (intent != null) {
            quiz_id = intent.getLongExtra("quiz_id", -1);
            detail = (DetailNew) intent.getSerializableExtra("detail");
            stu_job_id = intent.getLongExtra("stu_job_id", -1);
            practice_id = intent.getStringExtra("practice_id");
            classID = intent.getLongExtra("classID", -1);
            quiz_type = intent.getStringArrayListExtra("quiz_type");
            unitid = intent.getLongExtra("unitid", -1);
            allowTime = intent.getLongExtra("allowTime", -1);
            job_id = intent.getStringExtra("job_id");
            isdrill = intent.getBooleanExtra("isdrill", false);

        }
        // Status 1 shows a finished job: back button only and no countdown. The menu icon is made
        // INVISIBLE, so it keeps its space in the header, and no timer is started on this path.
        if (StudentWorkFragment.job_status == 1) {
            img_schedule_back.setVisibility(View.VISIBLE);
            ll_contime.setVisibility(View.GONE);
            cv_countdown.setVisibility(View.GONE);
            ivDoExamSelect.setVisibility(View.INVISIBLE);

        } else {
            // Type "0" is preview. The back button and the ll_contime block are shown instead of
            // the main countdown.
            if (ExamCatalogActivity.type.equals("0")) {
                img_schedule_back.setVisibility(View.VISIBLE);
                ll_contime.setVisibility(View.VISIBLE);
                cv_countdown.setVisibility(View.GONE);

            } else {
                // Answering mode hides the back button, so leaving goes through the menu's exit,
                // the time-up dialog or the rules in onBackPressed.
                img_schedule_back.setVisibility(View.GONE);
                ll_contime.setVisibility(View.GONE);
                cv_countdown.setVisibility(View.VISIBLE);

                // Non-VIP users get answer flag 1 saved under job_id. A null or empty job_id skips
                // this.
                if (!ExamCatalogActivity.isVip &&
                        !TextUtils.isEmpty(job_id))
                    PreferencesUtils.setAnserIsOne(job_id, 1);
                // Whole minutes left before ExamCatalogActivity.daojishi, truncated by integer
                // division. Example: 86,370,000 ms left is 86,370 s, which becomes 1,439 min and
                // equals 24 * 60 - 1, so the header switches back to the back button with no
                // countdown. curtime stays 0 on the other branches, and setChooseSelect reads it
                // later.
                curtime = (ExamCatalogActivity.daojishi - System.currentTimeMillis()) / 1000 / 60;
                if (curtime == 24 * 60 - 1) {
                    img_schedule_back.setVisibility(View.VISIBLE);
                    ll_contime.setVisibility(View.GONE);
                    cv_countdown.setVisibility(View.GONE);
                }
            }
            // The 10 ms refresh timer starts in preview and answering modes but not in
            // daily-question mode, so toStart leaves mTimer null there.
            if (allowTime != 1000) {
                startRefreshTime();
            }
        }

        uerInfo = UserUtil.getUerInfo(this);
        middle = new WorkCatalogMiddle(this, this);
        showMyprogressDialog();
        // The adapter is set 60 ms later on the main thread, and fragmentList is assigned in the
        // same statement. fragmentList is therefore null until then, while the page listener is
        // already registered below. The progress dialog shown just above is hidden by handler,
        // onSuccess or onFailed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                examViewPager.setAdapter(new DoExamFragmentAdapter(fragmentList = getFragement(), getSupportFragmentManager()));
            }
        }, 60);
        examViewPager.setOnPageChangeListener(this);

        // In exercise answering mode, the time already stored for this unit by earlier saveExam
        // calls is taken off the deadline. Example: daojishi at now + 1,800,000 ms with 600,000 ms
        // stored leaves now + 1,200,000 ms, which is 20 minutes.
        if (GlobalParams.isWorkType == 1 && ExamCatalogActivity.type.equals("1")) {
            ExamCatalogActivity.daojishi = ExamCatalogActivity.daojishi - unitDao.getTotalTime(unitid);
        }

        // Exercise mode compares the last stored exercise timestamp with now to advance the day
        // counter.
        if (GlobalParams.isWorkType == 1) {
            long perETime = UserUtil.getExerciseTime(this);
            long currETime = System.currentTimeMillis();
            if (GlobalParams.isWorkType == 1)
                setTimeData(perETime, currETime);
        }

        // A VIP evaluation in answering mode starts from a blank sheet. Each sentence's score,
        // word scores, seconds, recording and done flag are reset in detail, and the shared answer
        // stores are emptied inside the inner loop. detail must be non-null here.
        if (GlobalParams.isWorkType == 2 && ExamCatalogActivity.isVip && ExamCatalogActivity.type.equals("1")) {
            for (int i = 0; i < detail.getData().size(); i++) {
                for (int j = 0; j < detail.getData().get(i).getList().size(); j++) {
                    detail.getData().get(i).getList().get(j).setStu_score(0);
                    detail.getData().get(i).getList().get(j).setWords_score("");
                    detail.getData().get(i).getList().get(j).setSeconds(0);
                    detail.getData().get(i).getList().get(j).setStu_mp3("");
                    detail.getData().get(i).getList().get(j).setStu_done(false);

                    clearSubmitTask();
                    ExamCatalogActivity.submitTask.clear();

                }

            }

        }
        // The field is static, so this replaces any handler left by an earlier instance. It must
        // be assigned before isFist below, which posts through it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hideMyprogressDialog();
            }
        };

        // Daily-question mode overrides the title from setTitleName and swaps the menu icon for
        // the save button tv_baocun. When the job is already finished, the save button is hidden
        // again, leaving only the back button.
        if (allowTime == 1000) {//每日一题
            tv_title.setText("每日一题");
            cv_countdown.setVisibility(View.INVISIBLE);
            ivDoExamSelect.setVisibility(View.GONE);
            tv_baocun.setVisibility(View.VISIBLE);
            img_schedule_back.setVisibility(View.VISIBLE);
            if ((StudentWorkFragment.job_status == 1)) {
                tv_baocun.setVisibility(View.GONE);
            }
        }
        isFist();
    }

    /**
     * 引导页
     */
    private void isFist() {
        // The guide appears only in a normal job's answering mode: status 0, not daily-question,
        // not a drill, not preview, and no ExamCatalogActivity.mCid. It is delayed 600 ms and
        // shown once per kind, because the exercise or job flag in RecordFristBean is set and
        // saved right after the first showing.
        if (StudentWorkFragment.job_status == 0 && allowTime != 1000
                && !isdrill && !ExamCatalogActivity.type.equals("0") && TextUtils.isEmpty(ExamCatalogActivity.mCid)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (GlobalParams.isWorkType == 1) {//练习题
                        RecordFristBean bean = PreferencesUtils.getRecordFristInfo();
                        if (!bean.isExercise()) {
                            UserFirstUse.showView(DoExamActivity.this, imageResID);
                            bean.setExercise(true);
                            PreferencesUtils.setRecordFristInfo(bean);

                        }
                    } else {
                        RecordFristBean bean = PreferencesUtils.getRecordFristInfo();
                        if (!bean.isJob()) {
                            UserFirstUse.showView(DoExamActivity.this, imageResID);
                            bean.setJob(true);
                            PreferencesUtils.setRecordFristInfo(bean);

                        }
                    }
                }
            }, 600);
        }
    }

    /**
     * Work type 1 gets the exercise title and any other type gets the evaluation title.
     * Daily-question mode overwrites the title later in toStart.
     */
    private void setTitleName() {
        if (GlobalParams.isWorkType == 1) {
            tv_title.setText("练习题详情");
        } else {
            tv_title.setText("测评题详情");
        }

    }

    /**
     * Uses GONE, so the header also gives up its layout space while hidden.
     */
    public void isHideTitle(boolean isHide) {
        if (isHide) {
            doExamTitleLl.setVisibility(View.GONE);
        } else {
            doExamTitleLl.setVisibility(View.VISIBLE);
        }
    }

    public ViewPager getExamViewPager() {

        return examViewPager;
    }

    private List<DoExamFragment> getFragement() {
        // Builds a fresh list of new fragments on each call, and also writes each quiz type into
        // detail.getData(), so quiz_type index i must match data index i. A type string not listed
        // below adds no fragment, which makes the list shorter than quiz_type while the position
        // labels still count every entry. Example: ["text reading", "choose picture"] gives types
        // "9" and "4" with labels "1/2" and "2/2".
        List<DoExamFragment> list = new ArrayList<>();
        // An empty quiz_type returns an empty list, leaving the pager with no pages.
        if (quiz_type.size() != 0) {
            for (int i = 0; i < quiz_type.size(); i++) {//fragment的type参数
                Log.e("quiz_type", quiz_type.get(i));
                detail.getData().get(i).setQuiz_type(quiz_type.get(i));
                switch (quiz_type.get(i)) {
                    // Video dubbing is the only type that is given quiz_id.
                    case "video dubbing":
                        DoExamFragment doExamFragmenttwo = new DoExamFragment();
                        Bundle bundletwo = new Bundle();
                        bundletwo.putString("type", "11");
                        bundletwo.putLong("quiz_id", quiz_id);
                        bundletwo.putSerializable("detail", detail.getData().get(i));
                        bundletwo.putString("position", (i + 1) + "/" + quiz_type.size());
                        bundletwo.putLong("stu_job_id", stu_job_id);
                        bundletwo.putLong("classID", classID);
                        doExamFragmenttwo.setArguments(bundletwo);
                        list.add(doExamFragmenttwo);
                        break;
                    // These reading and speaking types share fragment type "9". Like types 11, 10,
                    // 1 and 2, they carry stu_job_id.
                    case "text reading":
                    case "dialogue reading":
                    case "translation":
                    case "context reading":
                    case "listen and answer":
                    case "topic ask":
                    case "answer question":
                        DoExamFragment dfmtwo = new DoExamFragment();
                        Bundle bmetwo = new Bundle();
                        bmetwo.putString("type", "9");
                        bmetwo.putSerializable("detail", detail.getData().get(i));
                        bmetwo.putString("position", (i + 1) + "/" + quiz_type.size());
                        bmetwo.putLong("stu_job_id", stu_job_id);
                        bmetwo.putLong("classID", classID);
                        dfmtwo.setArguments(bmetwo);
                        list.add(dfmtwo);
                        break;
                    case "selected reading":
                    case "situation answering":
                        DoExamFragment dfn = new DoExamFragment();
                        Bundle bn = new Bundle();
                        bn.putString("type", "10");
                        bn.putSerializable("detail", detail.getData().get(i));
                        bn.putString("position", (i + 1) + "/" + quiz_type.size());
                        bn.putLong("stu_job_id", stu_job_id);
                        bn.putLong("classID", classID);
                        dfn.setArguments(bn);
                        list.add(dfn);
                        break;
                    case "topic sketch":
                        DoExamFragment doExamFragmentone = new DoExamFragment();
                        Bundle bundleone = new Bundle();
                        bundleone.putString("type", "1");
                        bundleone.putSerializable("detail", detail.getData().get(i));
                        bundleone.putString("position", (i + 1) + "/" + quiz_type.size());
                        bundleone.putLong("stu_job_id", stu_job_id);
                        bundleone.putLong("classID", classID);
                        doExamFragmentone.setArguments(bundleone);
                        list.add(doExamFragmentone);
                        break;
                    case "see and talk":
                        DoExamFragment doExamFragmentten = new DoExamFragment();
                        Bundle bundleten = new Bundle();
                        bundleten.putString("type", "2");
                        bundleten.putSerializable("detail", detail.getData().get(i));
                        bundleten.putString("position", (i + 1) + "/" + quiz_type.size());
                        bundleten.putLong("stu_job_id", stu_job_id);
                        bundleten.putLong("classID", classID);
                        doExamFragmentten.setArguments(bundleten);
                        list.add(doExamFragmentten);
                        break;
                    // From here on, the choice, sorting and fill-in types 3 to 8 get no
                    // stu_job_id, only the quiz data, position and classID.
                    case "choose answer":
                    case "dialogue understand":
                    case "essay understand":
                    case "text answer":
                        DoExamFragment doExamFragmentsix = new DoExamFragment();
                        Bundle bundlesix = new Bundle();
                        bundlesix.putString("type", "3");
                        bundlesix.putSerializable("detail", detail.getData().get(i));
                        bundlesix.putString("position", (i + 1) + "/" + quiz_type.size());
                        bundlesix.putLong("classID", classID);
                        doExamFragmentsix.setArguments(bundlesix);
                        list.add(doExamFragmentsix);
                        break;
                    case "choose picture":
                        DoExamFragment doExamFragmentthree = new DoExamFragment();
                        Bundle bundlethree = new Bundle();
                        bundlethree.putString("type", "4");
                        bundlethree.putSerializable("detail", detail.getData().get(i));
                        bundlethree.putString("position", (i + 1) + "/" + quiz_type.size());
                        bundlethree.putLong("classID", classID);
                        doExamFragmentthree.setArguments(bundlethree);
                        list.add(doExamFragmentthree);
                        break;
                    case "sort pictures":
                        DoExamFragment dfmone = new DoExamFragment();
                        Bundle bmeone = new Bundle();
                        bmeone.putString("type", "5");
                        bmeone.putSerializable("detail", detail.getData().get(i));
                        bmeone.putString("position", (i + 1) + "/" + quiz_type.size());
                        bmeone.putLong("classID", classID);
                        dfmone.setArguments(bmeone);
                        list.add(dfmone);
                        break;
                    case "true or false":
                        DoExamFragment doExamFragmentseven = new DoExamFragment();
                        Bundle bundleseven = new Bundle();
                        bundleseven.putString("type", "6");
                        bundleseven.putSerializable("detail", detail.getData().get(i));
                        bundleseven.putString("position", (i + 1) + "/" + quiz_type.size());
                        bundleseven.putLong("classID", classID);
                        doExamFragmentseven.setArguments(bundleseven);
                        list.add(doExamFragmentseven);
                        break;
                    case "finish sentences":
                        DoExamFragment doExamFragmentnine = new DoExamFragment();
                        Bundle bundlenine = new Bundle();
                        bundlenine.putString("type", "7");
                        bundlenine.putSerializable("detail", detail.getData().get(i));
                        bundlenine.putString("position", (i + 1) + "/" + quiz_type.size());
                        bundlenine.putLong("classID", classID);
                        doExamFragmentnine.setArguments(bundlenine);
                        list.add(doExamFragmentnine);
                        break;
                    case "finish table":
                        DoExamFragment doExamFragmenttab = new DoExamFragment();
                        Bundle bundletab = new Bundle();
                        bundletab.putString("type", "8");
                        bundletab.putSerializable("detail", detail.getData().get(i));
                        bundletab.putString("position", (i + 1) + "/" + quiz_type.size());
                        bundletab.putLong("classID", classID);
                        doExamFragmenttab.setArguments(bundletab);
                        list.add(doExamFragmenttab);
                        break;

                }
            }
        }
        return list;
    }

    private void setChooseSelect() {
        // A new dialog is built on each call and stored in the dialog field, which
        // doExamClickListener and saveExam dismiss. Labels are set in three passes and the last
        // one wins: first by mode, then for a unit-based session (unitid not -1), then when
        // curtime equals 24 * 60 - 1.
        dialog = new Dialog(this, R.style.dialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_do_exam_select, null);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancle = (TextView) view.findViewById(R.id.cancel);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
        TextView tv_exit = (TextView) view.findViewById(R.id.tv_exit);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        // tv_bcs only has its visibility switched here and gets no click listener.
        TextView tv_bcs = (TextView) view.findViewById(R.id.tv_bcs);
        if (ExamCatalogActivity.type.equals("0")) {
            tv_exit.setText("退出预览");
            tv_save.setText("开始答题");
        } else {
            if (GlobalParams.isWorkType == 1)
                tv_exit.setText("退出练习");
            else
                tv_exit.setText("退出测评");
            tv_save.setText("保存交卷");
        }

        tvCancle.setOnClickListener(doExamClickListener);
        tv_left.setOnClickListener(doExamClickListener);
        tv_right.setOnClickListener(doExamClickListener);
        tv_exit.setOnClickListener(doExamClickListener);
        tv_save.setOnClickListener(doExamClickListener);
        tv_submit.setOnClickListener(doExamClickListener);
        // A unit-based session in answering mode shows tv_submit, which saves locally through
        // saveExam, next to the upload button.
        if (unitid != -1) {
            if (ExamCatalogActivity.type.equals("0")) {
                tv_save.setText("开始答题");
                tv_submit.setVisibility(View.GONE);
                tv_bcs.setVisibility(View.GONE);
            } else {
                tv_save.setText("提交练习");
                tv_submit.setVisibility(View.VISIBLE);
                tv_bcs.setVisibility(View.VISIBLE);
            }

        }
        if (curtime ==24*60-1){
            tv_save.setText("上传提交");
        }

    }

    /**
     * Handles the buttons of the menu dialog built by setChooseSelect, told apart by view id.
     */
    View.OnClickListener doExamClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_left: // 上一题
                    // curPage is moved before setCurrentItem, and onPageSelected then sets it to
                    // the same value.
                    if (curPage > 0) {
                        examViewPager.setCurrentItem(--curPage);
                    } else {
                        Toast.makeText(DoExamActivity.this, "已经是第一道题了", Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                    break;
                case R.id.tv_right: // 下一题
                    // getFragement() is called here only for its size, so each tap builds a new
                    // set of fragments. The limit is the last index of that list.
                    if (curPage < getFragement().size() - 1) {
                        examViewPager.setCurrentItem(++curPage);
                    } else {
                        Toast.makeText(DoExamActivity.this, "已经是最后一道题了", Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                    break;
                // Preview exits at once. Otherwise the confirm dialog's ok() stops playback,
                // empties the shared answer stores and finishes, while cancel() leaves the session
                // running. Both branches end in break, so control never falls into the save case
                // below.
                case R.id.tv_exit: // 退出
                    if (GlobalParams.isWorkType == 1) {
                        dialog.dismiss();
                        if (ExamCatalogActivity.type.equals("0")) {
                            finish();
                        } else {
                            AlertDialogUtils.getInstance();
                            AlertDialogUtils.showTimeOverDialog(context, "确认退出",
                                    "伴读君友情提示：确认需要退出吗?",
                                    "退出测评", "继续答题", new AlertDialogUtils.DialogLestener() {
                                        @Override
                                        public void ok() {
                                            New_VoiceUtils.stopVoice();
                                            clearSubmitTask();
                                            ExamCatalogActivity.submitTask.clear();
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                        }


                        break;
                    } else {
                        if (ExamCatalogActivity.type.equals("0")) {
                            finish();
                        } else {
                            AlertDialogUtils.getInstance();
                            AlertDialogUtils.showTimeOverDialog(context, "确认退出",
                                    "伴读君友情提示：退出本次测评之后无 法继续答题，确认需要退出吗?",
                                    "退出测评", "继续答题", new AlertDialogUtils.DialogLestener() {
                                        @Override
                                        public void ok() {
                                            New_VoiceUtils.stopVoice();
                                            clearSubmitTask();
                                            ExamCatalogActivity.submitTask.clear();
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                        }

                        dialog.dismiss();
                        break;

                    }

                case R.id.tv_save: // 保存
                    // In preview, the save button starts answering. A VIP evaluation sets type "1"
                    // and a deadline of allowTime minutes from now (30 gives 1,800,000 ms), then
                    // restarts this activity with its own intent. A non-VIP evaluation goes to
                    // DeviceTestActivity first. Any other work type starts a new DoExamActivity
                    // with the same extras except classID, which then reads -1.
                    if (ExamCatalogActivity.type.equals("0")) {
                        if (GlobalParams.isWorkType == 2) {
                            if (ExamCatalogActivity.isVip) {//倒计时

                                ExamCatalogActivity.type = "1";
                                ExamCatalogActivity.daojishi = System.currentTimeMillis() + (allowTime * 60 * 1000);
                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, DeviceTestActivity.class);
                                intent.putExtra("detail", detail);
                                intent.putExtra("quiz_type", quiz_type);
                                intent.putExtra("quiz_id", quiz_id);
                                intent.putExtra("stu_job_id", stu_job_id);
                                intent.putExtra("allowTime", allowTime);
                                intent.putExtra("job_id", job_id);
                                context.startActivity(intent);
                                finish();
                            }
                        } else {
                            ExamCatalogActivity.type = "1";
                            Intent intent = new Intent(context, DoExamActivity.class);
                            intent.putExtra("quiz_id", quiz_id);
                            intent.putExtra("detail", detail);
                            intent.putExtra("stu_job_id", stu_job_id);
                            intent.putExtra("quiz_type", quiz_type);
                            intent.putExtra("practice_id", practice_id);
                            intent.putExtra("unitid", unitid);
                            intent.putExtra("allowTime", allowTime);
                            intent.putExtra("job_id", job_id);
                            finish();
                            context.startActivity(intent);
                        }
                        // The deadline is set again after every branch, so it counts from this
                        // moment whichever screen opens next.
                        ExamCatalogActivity.daojishi = System.currentTimeMillis() + (allowTime * 60 * 1000);
                        dialog.dismiss();
                        break;
                    } else {
                        // In answering mode, endTime closes the session before the map is built,
                        // since spend_time is endTime - startTime. Exercises upload through
                        // ExerciseUploadText and evaluations through uploadText.
                        endTime = System.currentTimeMillis();
                        showMyprogressDialog();
                        //提交
                        if (GlobalParams.isWorkType == 1) {//练习
                            middle.ExerciseUploadText(getExreciseDataMap());
                        } else {
                            middle.uploadText(getDataMap());
                        }

                        Log.e("submitTask",ExamCatalogActivity.isVip+JSON.toJSONString(getDataMap()));
                        dialog.dismiss();
                        break;

                    }
                case R.id.cancel: // 取消
                    dialog.dismiss();
                    break;
                // Local save. saveExam dismisses the dialog and finishes on its own.
                case R.id.tv_submit: // 保存到本地
                    saveExam();
                    break;
            }

        }
    };

    private void saveExam() {
        // Keeps the unit's progress on the device instead of uploading it. It marks the unit done
        // (1), writes the current answers through setDBExam and adds this session's time to the
        // unit's stored total. Example: 600,000 ms stored plus a 120,000 ms session stores 720,000
        // ms, and that total, not the session time, is sent as spend_time.
        GlobalParams.exerciseDatabaseChange = true;
        unitDao.setIsDone(unitid, 1);
        endTime = System.currentTimeMillis();
        mCentenceDao.upSentenceData(setDBExam());
        // The new total is cast to int milliseconds before it is stored.
        unitDao.setTotalTime(unitid, (int) (unitDao.getTotalTime(unitid) + endTime - startTime));
        double score = 0;
        Bundle bundle = new Bundle();
        bundle.putLong("spend_time", unitDao.getTotalTime(unitid));
        for (int i = 0; i < ExamCatalogActivity.submitTask.size(); i++) {
            BestSentenceBean sentence = ExamCatalogActivity.submitTask.get(i);
            score += sentence.getMyNumDouble();
        }
        bundle.putDouble("score", score);
        bundle.putInt("type", 0);
        // Posts a Bundle with type 0 for a local save. onSuccess posts types 1 and 2 for uploads.
        EventBus.getDefault().post(bundle);
        // Only the choose maps are cleared here, so submitTask keeps its entries after this save.
        clearSubmitTask();
        if (dialog != null) {
            dialog.dismiss();
        }

        finish();
    }

    public Map<String, Object> getDataMap() {
        // Builds the evaluation upload. percent comes from getPrecent for VIP users and is fixed
        // at "100" otherwise. spend_time is in whole seconds, so 95,500 ms becomes 95.
        Map<String, Object> datamap = new HashMap<>();
        datamap.put("uid", uerInfo.getUid());
        datamap.put("stu_job_id", String.valueOf(stu_job_id));
        datamap.put("format", "mp3");
        if (ExamCatalogActivity.isVip) {
            datamap.put("percent", getPrecent() + "");//完成度
        } else {
            datamap.put("percent", "100");
        }
        datamap.put("spend_time", (endTime - startTime) / 1000); // 试卷所花费的时间
        List<Map> list = new ArrayList<>();
        // With no answers, a single zero-score entry for the first sentence of the first quiz is
        // sent. detail therefore needs at least one quiz holding at least one sentence.
        if (ExamCatalogActivity.submitTask.size() == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("hw_quiz_id", detail.getData().get(0).getHomework_quiz_id());
            map.put("sentence_id", detail.getData().get(0).getList().get(0).getSentence_id());
            map.put("score", "0");
            map.put("words_score", JSON.parseArray("[]"));
            map.put("mp3", "");
            map.put("seconds", "0");
            list.add(map);
        } else {
            for (int i = 0; i < ExamCatalogActivity.submitTask.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                BestSentenceBean sentence = ExamCatalogActivity.submitTask.get(i);
                map.put("hw_quiz_id", String.valueOf(sentence.getHw_quiz_id()));
                map.put("sentence_id", String.valueOf(sentence.getSentenceID()));
                // Scores are rounded to one decimal. Example: 87.46 becomes 874.6, rounds to 875
                // and ends as 87.5.
                double mynum = Math.round(sentence.getMyNumDouble() * 10) / 10.0;
                map.put("score", mynum + ""); // 在本地算出
                // words_score is the getTextColor string parsed as a JSON array, and an empty
                // string is sent as []. A null or empty recording address is sent as "".
                if (TextUtils.isEmpty(sentence.getTextColor())) {
                    map.put("words_score", JSON.parseArray("[]"));
                } else {

                    map.put("words_score", JSON.parseArray(sentence.getTextColor()));
                }
                map.put("mp3",
                        TextUtils.isEmpty(sentence.getChishengNetAddress()) ? ""
                                : sentence.getChishengNetAddress());
                map.put("seconds", String.valueOf(sentence.getMyVoiceTime())); // 语音录音时长
                list.add(map);
            }
        }
        datamap.put("sentences", list);

        JSONObject jsonObject = new JSONObject(datamap);
        jsonObject.toString();
        return datamap;
    }

    /**
     * Copies each submitTask entry into a CentenceBean for the local database, one bean per entry
     * in list order. An empty submitTask gives an empty list.
     */
    public List<CentenceBean> setDBExam() {
        List<CentenceBean> centences = new ArrayList<>();
        CentenceBean centenceBean;
        for (int i = 0; i < ExamCatalogActivity.submitTask.size(); i++) {
            centenceBean = new CentenceBean();
            BestSentenceBean sentenceBean = ExamCatalogActivity.submitTask.get(i);
            centenceBean.setMp3_url(sentenceBean.getMyAddress());
            centenceBean.setUrl_current(sentenceBean.getChishengNetAddress());
            centenceBean.setStu_answer(sentenceBean.getTextColor());
            centenceBean.setSeconds(sentenceBean.getMyVoiceTime());
            centenceBean.setPart_id(sentenceBean.getPartID());
            centenceBean.setStu_score(sentenceBean.getMyNumDouble());
            centenceBean.setCentence_id(sentenceBean.getSentenceID());
            centenceBean.setDone(sentenceBean.isDone());
            centences.add(centenceBean);
        }
        return centences;

    }

    /**
     * Builds the exercise upload, which differs from getDataMap in several ways. The total score
     * is added as an unrounded number, percent is fixed at "100", each entry uses the key quiz_id,
     * and per-sentence scores are not rounded. An empty submitTask sends an empty sentences list
     * instead of a placeholder.
     */
    public Map<String, Object> getExreciseDataMap() {
        double total = 0;
        for (int i = 0; i < ExamCatalogActivity.submitTask.size(); i++) {
            BestSentenceBean sentence = ExamCatalogActivity.submitTask.get(i);
            total = total + sentence.getMyNumDouble();
        }

        Map<String, Object> datamap = new HashMap<>();
        datamap.put("uid", uerInfo.getUid());
        datamap.put("exercise_id", practice_id);
        datamap.put("score", total);
        datamap.put("format", "mp3");
        datamap.put("percent", "100");
        datamap.put("spend_time", (endTime - startTime) / 1000); // 试卷所花费的时间
        List<Map> list = new ArrayList<>();
        for (int i = 0; i < ExamCatalogActivity.submitTask.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            BestSentenceBean sentence = ExamCatalogActivity.submitTask.get(i);
            map.put("quiz_id", String.valueOf(sentence.getHw_quiz_id()));
            map.put("sentence_id", String.valueOf(sentence.getSentenceID()));
            map.put("score", String.valueOf(sentence.getMyNumDouble())); // 在本地算出
            if (TextUtils.isEmpty(sentence.getTextColor())) {
                map.put("words_score", JSON.parseArray("[]"));
            } else {
                map.put("words_score", JSON.parseArray(sentence.getTextColor()));
            }
            map.put("mp3",
                    TextUtils.isEmpty(sentence.getChishengNetAddress()) ? ""
                            : sentence.getChishengNetAddress());
            map.put("seconds", String.valueOf(sentence.getMyVoiceTime())); // 语音录音时长
            list.add(map);
        }
        datamap.put("sentences", list);


        return datamap;
    }


    @Override
    public void initView() {

    }

    @Override
    public void setData() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void onSuccess(Object result, int requestCode) {

        super.onSuccess(result, requestCode);
        // The reply is read as a BaseBean, and only status 1 enters the request-code switch.
        BaseBean baseBean = (BaseBean) result;
        Bundle b = new Bundle();
        double score = 0;
        if (baseBean.getStatus() == 1) {

            switch (requestCode) {
                // Request 110: when getPrecent reports 100, the job is also marked finished
                // through setFinishWorkNew. The spend_time posted here is in milliseconds, unlike
                // the seconds sent in the upload map.
                case 110:
                    if (baseBean.getStatus() == 1) {
                        if (getPrecent() == 100) {
                            middle.setFinishWorkNew(uerInfo.getUid(), String.valueOf(stu_job_id));
                        }
                        b.putLong("spend_time", endTime - startTime);
                        for (int i = 0; i < ExamCatalogActivity.submitTask.size(); i++) {
                            BestSentenceBean sentence = ExamCatalogActivity.submitTask.get(i);
                            score += sentence.getMyNumDouble();
                        }
                        b.putDouble("score", score);
                        b.putInt("type", 1);
                        EventBus.getDefault().post(b);
                        finish();
                        UIUtils.showToastSafe(baseBean.getMsg());
                    }
                    break;
                // Request 711: the reply is also read as a SubmitBean. Its max_score string is
                // rounded to one decimal, so "86.25" becomes 862.5, rounds to 863 and is posted as
                // 86.3. The unit's local sentences, done flag and total time are then reset to
                // zero.
                case 711://答题提交
                    if (baseBean.getStatus() == 1) {
                        SubmitBean uploadBean = (SubmitBean) result;
                        b.putLong("spend_time", endTime - startTime);
                        for (int i = 0; i < ExamCatalogActivity.submitTask.size(); i++) {
                            BestSentenceBean sentence = ExamCatalogActivity.submitTask.get(i);
                            score += sentence.getMyNumDouble();
                        }
                        b.putInt("type", 2);
                        b.putDouble("score", score);
                        double max_score = Double.valueOf(uploadBean.getData().getMax_score());
                        double v1 = Math.round(max_score * 10) / 10.0;
                        b.putString("commit_time", uploadBean.getData().getCommit_time());
                        b.putDouble("base_sore", v1);
                        EventBus.getDefault().post(b);
                        mCentenceDao.clearSentenceData(ExamCatalogActivity.centencesAll);
                        unitDao.setIsDone(unitid, 0);
                        unitDao.setTotalTime(unitid, 0);
                        finish();
                        Log.e("getIsDone", unitDao.getIsDone(unitid) + uploadBean.getData().getCommit_time() + uploadBean.getData().getScore());

                    } else {
                        Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_LONG).show();
                        hideMyprogressDialog();
                        finish();
                    }
                    break;
            }
            // The stores are cleared only after the switch, because both cases above first sum
            // submitTask into the posted score. Any other request code with status 1 also clears
            // the answers here.
            clearSubmitTask();
            ExamCatalogActivity.submitTask.clear();
        } else {
            if (allowTime != 1000)
                UIUtils.showToastSafe(baseBean.getMsg());
        }
        hideMyprogressDialog();
    }

    /**
     * Empties only the six choose maps. Callers that also want the answer list gone call
     * ExamCatalogActivity.submitTask.clear() themselves.
     */
    private void clearSubmitTask() {
        choosesThreeItem.clear();
        choosesSix.clear();
        choosesFive.clear();
        choosesSeven.clear();
        choosesFourItem.clear();
        choosesEight.clear();
    }


    /**
     * Only hides the progress dialog. The shared answers stay, so the menu can submit them again.
     */
    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        hideMyprogressDialog();


    }


    @OnClick({R.id.img_schedule_back, R.id.tv_baocun, R.id.activity_do_exam, R.id.iv_do_exam_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back: only daily-question mode throws the answers away before finishing. Other modes
            // keep the shared stores.
            case R.id.img_schedule_back:
                if (allowTime == 1000) {
                    clearSubmitTask();
                    ExamCatalogActivity.submitTask.clear();
                }
                finish();
                break;
            case R.id.iv_do_exam_select:
                // Focus moves onto the icon before the menu opens, taking it away from any field
                // being edited.
                ivDoExamSelect.setFocusable(true);
                ivDoExamSelect.setFocusableInTouchMode(true);
                ivDoExamSelect.requestFocus();
                setChooseSelect();

                break;
            case R.id.tv_baocun:
                ivDoExamSelect.setFocusable(true);
                ivDoExamSelect.setFocusableInTouchMode(true);
                ivDoExamSelect.requestFocus();
                Log.e("baocun", "===" + JSON.toJSONString(detail));
                // Only the first quiz is checked. A sentence with an empty words_score, or with
                // any stu_answer equal to "?", stops the save with a toast. A words_score that is
                // not valid JSON is logged, and the check moves on to the next sentence.
                for (int i = 0; i < detail.getData().get(0).getList().size(); i++) {
                    try {
                        if (detail.getData().get(0).getList().get(i).getWords_score().equals("")) {

                            Toast.makeText(this, "还没做完哦！！！", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            JSONArray jsonArray = new JSONArray(detail.getData().get(0).getList().get(i).getWords_score());
                            for (int j = 0; j < jsonArray.length(); j++) {
                                if (jsonArray.getJSONObject(j).getString("stu_answer").equals("?")) {
                                    Toast.makeText(this, "还没做完哦！！！", Toast.LENGTH_LONG).show();
                                    return;
                                }

                            }
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // The save time, job_id and stu_job_id are written onto detail before it is stored
                // in preferences.
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy/MM/dd   HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                detail.setTime(formatter.format(curDate));

                detail.setJob_id(job_id);
                detail.setStu_job_id(stu_job_id + "");
                PreferencesUtils.saveExerciseInfo(detail);
                endTime = System.currentTimeMillis();
                // endTime is set first because getDataMap reads it for spend_time.
                middle.uploadText(getDataMap());
                finish();
                // The answers are cleared one second after finish through mHandler. toStart does
                // not start the timer in this mode, and while mTimer is null, stopRefreshTime in
                // onDestroy leaves this post in place.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearSubmitTask();
                        ExamCatalogActivity.submitTask.clear();
                        Log.e("=========", JSON.toJSONString(ExamCatalogActivity.submitTask));
                    }
                }, 1000);
                break;
            // The root layout's listener takes the click and does nothing with it.
            case R.id.activity_do_exam:
                break;
        }
    }

    /**
     * Returns the percent of quizzes counted as done. An empty words_score adds one and skips the
     * rest of that quiz. A "?" answer also adds one and skips the rest of that quiz.
     * Both fields are doubles, so the division is not integer division: 4 quizzes with 1
     * unfinished gives 0.75, which is 75. With no quizzes, 0/0 is NaN and casts to 0.
     */
    private int getPrecent() {
        // Both counters are reset here, so each call counts from scratch over the whole of detail.
        weizuo = 0;
        zongti = detail.getData().size();
        outer:
        for (int g = 0; g < detail.getData().size(); g++) {
            for (int i = 0; i < detail.getData().get(g).getList().size(); i++) {
                try {
                    if (detail.getData().get(g).getList().get(i).getWords_score().equals("")) {
                        weizuo++;
                        continue outer;
                    } else {
                        JSONArray jsonArray = new JSONArray(detail.getData().get(g).getList().get(i).getWords_score());
                        for (int j = 0; j < jsonArray.length(); j++) {
                            if (jsonArray.getJSONObject(j).getString("stu_answer").equals("?")) {
                                weizuo++;
                                continue outer;
                            }

                        }
                    }

                } catch (JSONException e1) {
                    // A words_score that does not parse counts as neither done nor undone for that
                    // sentence, and the next sentence of the same quiz is checked.
                    e1.printStackTrace();
                }
            }
        }
        double precent = (zongti - weizuo) / zongti;
        precent = precent * 100;
        Log.e("precen", zongti + "===" + weizuo + "--" + precent);
        return (int) precent;
    }


    /**
     * Working fields used only by getPrecent.
     */
    private double zongti;
    private double weizuo;

    /**
     * 刷新倒计时
     */
    public void refreshTime(long curTimeMillis) {

        // More than one hour left (3,600,000 ms) shows hours, minutes and seconds; otherwise only
        // minutes and seconds are shown. The format is set on cv_countdown even in preview, where
        // cv_yulan_countdown displays the time instead.
        if (curTimeMillis - System.currentTimeMillis() > (1000 * 60 * 60)) {

            cv_countdown.customTimeShow(false, true, true, true, false);
        } else {

            cv_countdown.customTimeShow(false, false, true, true, false);
        }

        if (ExamCatalogActivity.type.equals("0")) {
            // timeLimit 1 counts up the time used since startTime. Any other value shows what is
            // left before curTimeMillis.
            if (ExamCatalogActivity.timeLimit == 1) {//显示已用时间
                cv_yulan_countdown.updateShow(System.currentTimeMillis() - startTime);

            } else {
                cv_yulan_countdown.updateShow(curTimeMillis - System.currentTimeMillis());
            }
        } else {
            if (ExamCatalogActivity.timeLimit == 1) {//显示已用时间
                cv_countdown.updateShow(System.currentTimeMillis() - startTime);
            } else {

                cv_countdown.updateShow(curTimeMillis - System.currentTimeMillis());
            }
        }
    }

    /**
     * Cancels the timer and removes every pending post on mHandler, including queued refresh runs
     * and the delayed clear from tv_baocun. With no timer it does nothing.
     */
    public void stopRefreshTime() {
        if (mTimer != null) {
            mTimer.cancel();
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void startRefreshTime() {
        // A Timer thread fires every 10 ms from now on and only posts mRefreshTimeRunnable, so the
        // view updates run on mHandler's thread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(mRefreshTimeRunnable);
            }
        }, 0, 10);// 每10毫秒执行一次
    }

    /**
     * Created along with the activity on the thread that constructs it, which is the main thread,
     * so its posts run there.
     */
    private Handler mHandler = new Handler();
    private Runnable mRefreshTimeRunnable = new Runnable() {

        @Override
        public void run() {
            // Runs once per timer tick. The time is read fresh on each run, so a late tick still
            // shows the right value.
            synchronized (this) {
                long currentTime = System.currentTimeMillis();
                // At or after the deadline, the time-up dialog is shown once, because
                // stopRefreshTime below cancels the timer and drops any ticks still queued.
                if (currentTime >= ExamCatalogActivity.daojishi) {//时间到
                    // Preview: ok() just finishes. cancel() starts answering with a new deadline
                    // allowTime minutes from now, restarting this activity for exercises or VIP
                    // users and sending others to DeviceTestActivity. It then sets job_status 0
                    // and type "1".
                    if (ExamCatalogActivity.type.equals("0")) {

                        AlertDialogUtils.getInstance();
                        AlertDialogUtils.showTimeOverDialog(context, "预览时间到",
                                "请答题或者退出", "取消", "去答题",
                                new AlertDialogUtils.DialogLestener() {
                                    @Override
                                    public void ok() {
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {
                                        ExamCatalogActivity.daojishi = System.currentTimeMillis() + (allowTime * 60 * 1000);
                                        if (GlobalParams.isWorkType == 1 || ExamCatalogActivity.isVip) {
                                            Intent intent = getIntent();
                                            finish();
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(context, DeviceTestActivity.class);
                                            intent.putExtra("detail", detail);
                                            intent.putExtra("quiz_type", quiz_type);
                                            intent.putExtra("quiz_id", quiz_id);
                                            intent.putExtra("stu_job_id", stu_job_id);
                                            intent.putExtra("allowTime", allowTime);
                                            context.startActivity(intent);
                                            finish();
                                        }
                                        StudentWorkFragment.job_status = 0;
                                        ExamCatalogActivity.type = "1";
                                    }
                                });
                    } else {
                        // Exercise: the dialog cannot be dismissed without a choice. It offers a
                        // local save through saveExam or an upload through ExerciseUploadText.
                        if (GlobalParams.isWorkType == 1) {
                            AlertDialog alertDialogtime = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                    .setTitle("测评时间到")
                                    .setMessage("测评时间已经到，请保存交卷").setCancelable(false)
                                    .setNegativeButton("保存练习", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            saveExam();
                                        }
                                    })
                                    .setPositiveButton("提交练习", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            showMyprogressDialog();
                                            endTime = System.currentTimeMillis();
                                            middle.ExerciseUploadText(getExreciseDataMap());
                                            dialog.dismiss();

                                        }
                                    }).create();
                            alertDialogtime.show();
                        } else {
                            AlertDialog alertDialogtime = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                    .setTitle("测评时间到")
                                    .setMessage("测评时间已经到，请保存交卷").setCancelable(false)
                                    .setPositiveButton("保存交卷", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            showMyprogressDialog();
                                            endTime = System.currentTimeMillis();
                                            middle.uploadText(getDataMap());
                                            dialog.dismiss();

                                        }
                                    }).create();
                            alertDialogtime.show();
                        }

                    }
                    stopRefreshTime();
                } else {
                    // Before the deadline, each tick redraws the countdown.
                    refreshTime(ExamCatalogActivity.daojishi);
                }
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // On each page change, the new page's video is closed, playback is stopped and the soft
        // keyboard is hidden from whatever view holds focus.
        showMyprogressDialog();
        curPage = position;
        fragmentList.get(position).closeVideo();
        New_VoiceUtils.stopVoice();
        currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(
                        currentFocus.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Index of the current page. onPageSelected sets it, and the menu's previous and next buttons
     * move it.
     */
    private int curPage;
    /**
     * Quiz type strings from the intent. Index i pairs with index i of detail.getData().
     */
    private ArrayList<String> quiz_type;

    @Override
    public void onBackPressed() {
        // Back works only for a finished job or in daily-question mode, where the answers are
        // cleared first. In the other modes the press is ignored.
        if (StudentWorkFragment.job_status == 1) {
            super.onBackPressed();
        }
        if (allowTime == 1000) {
            clearSubmitTask();
            ExamCatalogActivity.submitTask.clear();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and playback when the activity is destroyed.
        super.onDestroy();
        stopRefreshTime();
        New_VoiceUtils.stopVoice();
    }

    private void setTimeData(long perETime, long currETime) {
        //判断跟最新的时间是否同一天
        if (!TimeUtil.isSameDayOfMillis(perETime, currETime)) {
            // If the stored exercise time falls on an earlier calendar day than now, the stored
            // day count goes up by one, the current time is stored and
            // GlobalParams.exerciseProgressChange is raised. A same-day call changes nothing.
            int day = UserUtil.getExerciseDay(this);

            day = day + 1;
            UserUtil.saveExerciseTime(this, day);
            UserUtil.saveExerciseTime(this, currETime);
            GlobalParams.exerciseProgressChange = true;
        }
    }

    @Override
    protected void onPause() {
        // Removes any guide overlay shown by isFist when the screen is paused.
        super.onPause();
        UserFirstUse.removeView();
    }

}
