/*
 * Drives the catalog screen that sits before an exam, for two sources: a practice unit stored in
 * local DAOs, chosen when the intent carries a unitid, or a homework job fetched through
 * WorkCatalogMiddle. Network answers come back to onSuccess keyed by request code, local data is
 * read by setBaseData and setDetail, and either way a DetailNew is built that goToDoWorkActivity
 * hands to DoExamActivity. Much of the screen state lives in button labels, which onViewClicked
 * and onResume read back to decide what a tap does. Results from the exam screen return as
 * EventBus Bundles in onEventMainThread, and settings changes arrive through DetailChangeReceiver.
 * Public statics such as type, daojishi, submitTask, centencesAll, the limits and the class ids,
 * plus StudentWorkFragment.job_status, carry state between this screen and the ones it opens.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.net.NetworkUtil;
import com.BRIMELOR.utils.UIUtils;
import com.BRIMELOR.voiceengine.OnSpeechEngineLoaded;
import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.ExamCatalogAdapter;
import me.dorbevo.talk.android.phone.bean.ChooseengineBean;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.ExerciseDeadlsBean;
import me.dorbevo.talk.android.phone.bean.GoldAwardBean;
import me.dorbevo.talk.android.phone.bean.HomeWorkCatlogBean;
import me.dorbevo.talk.android.phone.bean.HomeWorkCatlogEntity;
import me.dorbevo.talk.android.phone.bean.HomeWorkCatlogQuiz;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.bean.RanksBean;
import me.dorbevo.talk.android.phone.bean.RecordFristBean;
import me.dorbevo.talk.android.phone.bean.SubmitBean;
import me.dorbevo.talk.android.phone.dao.Quiz;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.LessonBean;
import me.dorbevo.talk.android.phone.db.bean.PartBean;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.mdao.MCentenceDao;
import me.dorbevo.talk.android.phone.db.mdao.MLessonDao;
import me.dorbevo.talk.android.phone.db.mdao.MPartDao;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.middle.GoldAwardMiddle;
import me.dorbevo.talk.android.phone.middle.WorkCatalogMiddle;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ScreenUtil;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.utils.WorkCatalogUtils;
import me.dorbevo.talk.android.phone.utils.mohu.BlurredActivity;
import me.dorbevo.talk.android.phone.utils.pictrueutil.UserFirstUse;
import me.dorbevo.talk.android.phone.view.GoodScrollview;
import me.dorbevo.talk.android.phone.view.MyScrollList;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;

/**
 * onClose from the first-use guide chains into the next guide. The speech-engine load callbacks do
 * nothing here.
 */
public class ExamCatalogActivity extends BaseAppCompatActivity implements OnSpeechEngineLoaded, UserFirstUse.Caback {

    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.iv_evaluated)
    ImageView iv_evaluated;
    @Bind(R.id.bigtitle)
    TextView bigtitle;
    @Bind(R.id.catalog_title)
    View catalog_result_title;
    @Bind(R.id.commit_score)
    TextView commit_score;
    @Bind(R.id.commit_time)
    TextView commit_time;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.linear_commit_time)
    LinearLayout linear_commit_time;
    @Bind(R.id.listview)
    MyScrollList listView;
    @Bind(R.id.ll_shuoming)
    LinearLayout llShuoming;
    @Bind(R.id.iv_head)
    ImageView mIvHead;
    @Bind(R.id.ll_head)
    RelativeLayout mLlHead;
    @Bind(R.id.tv_deail)
    TextView mTvDeail;
    @Bind(R.id.tv_gx)
    TextView mTvGx;
    @Bind(R.id.spend_time)
    TextView spend_time;
    @Bind(R.id.tv_best_socre)
    TextView tvBestScore;
    @Bind(R.id.tv_scre_time)
    TextView tvScoreTime;
    @Bind(R.id.tv_start_answer)
    TextView tvStartAnswer;
    @Bind(R.id.tv_start_preview)
    TextView tvStartPreview;
    @Bind(R.id.tv_upload)
    TextView tvUpload;
    @Bind(R.id.tv_buy_couse)
    TextView tv_buy_couse;
    @Bind(R.id.tv_des)
    TextView tv_des;
    @Bind(R.id.tv_desc_score)
    TextView tv_desc_score;
    @Bind(R.id.tv_look_answer)
    TextView tv_look_answer;
    @Bind(R.id.more)
    TextView tv_more;
    @Bind(R.id.tv_refuel)
    TextView tv_refuel;
    @Bind(R.id.tv_yulan)
    TextView tv_yulan;
    private MUnitDao unitDao;
    private String taskExplain;
    /**
     * Total time of the homework from the catalog response, formatted into spend_time by
     * setHeadLayout.
     */
    private long taskTime;

    /**
     * Exercise id sent with the detail request and the upload, and passed on to the exam screen.
     */
    private String practice_id;
    /**
     * Guide images shown the first time a homework catalog is opened.
     */
    public static final int[] imageResID = {R.mipmap.star_da, R.mipmap.star_preview};
    /**
     * Guide images for the first visit to a practice-unit catalog. This is the only guide shown
     * with a close callback.
     */
    public static final int[] exciseImageResID = {R.mipmap.star_preview, R.mipmap.star_da, R.mipmap.more_set};
    /**
     * Guide image pointing at the view-exercise button, shown by showLook.
     */
    public static final int[] lookExerciseImageResID = {R.mipmap.look_exercise};
    @Bind(R.id.catalog_result)
    RelativeLayout catalog_result;
    @Bind(R.id.title_right)
    RelativeLayout title_right;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.ll_baok)
    LinearLayout ll_baok;
    @Bind(R.id.tv_text)
    TextView textView;
    private DetailChangeReceiver detailChangeReceiver;
    private List<DetailNew.DataEntity.ListEntity> listEntity;
    private boolean isGame;
    /**
     * Parts of the unit's first lesson. The adapter holds this same list, so setBaseData clears
     * and refills it in place instead of replacing it.
     */
    private List<PartBean> listPartBean = new ArrayList<>();
    /**
     * Completion percent from the homework bundle. 100 marks a finished drill in lookAnser and a
     * finished job in setHeadLayout.
     */
    private int percent;
    private MCentenceDao centenceDao;
    /**
     * Sentences of the part setDetail handled last. The loop reassigns it for every part.
     */
    private List<CentenceBean> centences = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_catalog;
    }

    /**
     * Sets up the screen and picks one of three paths. Offline units with unsaved answers load
     * locally. Other units fetch the exercise from the server. Homework fetches its catalog and
     * detail. middle has to exist before getRanks and the other requests, and the bundle must be
     * read before the homework branch, which sends job_id and stu_job_id.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void toStart() {

        // Role 1 gets the blue title and buttons, every other role the green ones.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            catalog_result_title.setBackgroundResource(R.color.title_blue);
            tvUpload.setBackgroundResource(R.drawable.btn_blue_shap);
            tvStartAnswer.setBackgroundResource(R.drawable.bg_exam_catalog_start_teacher);
            tvStartAnswer.setTextColor(getResources().getColor(R.color.title_blue));
            tvStartPreview.setBackgroundResource(R.drawable.bg_exam_catalog_look_teacher);
        } else {
            tvStartPreview.setBackgroundResource(R.drawable.bg_exam_catalog_look_shap);
            tvStartAnswer.setBackgroundResource(R.drawable.bg_exam_catalog_start_shap);
            tvStartAnswer.setTextColor(getResources().getColor(R.color.green));
            catalog_result_title.setBackgroundResource(R.color.green);
            tvUpload.setBackgroundResource(R.drawable.btn_green_shap);
            tvUpload.setBackgroundResource(R.drawable.btn_green_shap);
        }


        // Registration lets onEventMainThread receive the exam's result Bundles. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // A user counts as VIP when their class id matches the stored VIP class id. A homework
        // bundle's isvip value below overrides this.
        if (PreferencesUtils.getUserInfo().getCid().trim().equals(PreferencesUtils.isVipClass().trim())) {
            isVip = true;
        } else {
            isVip = false;
        }
        middle = new WorkCatalogMiddle(this, this);
        unitDao = new MUnitDao(this);
        adapterList = new ArrayList<>();
        // The adapter keeps references to adapterList and listPartBean, so later edits to those
        // lists show once the adapter is refreshed or set again.
        adapter = new ExamCatalogAdapter(this, adapterList, listPartBean);
        uerInfo = UserUtil.getUerInfo(this);
        data = getIntent().getBundleExtra("data");
        // -1 means no unit was passed, which selects homework mode throughout the class.
        unitid = getIntent().getLongExtra("unitid", -1);
        pos = getIntent().getIntExtra("pos", -1);
        subject = getIntent().getIntExtra("subject", -1);
        // A missing practice_id becomes an empty string, so the requests and intents built from it
        // never carry null.
        practice_id = getIntent().getStringExtra("practice_id") == null ? "" : getIntent().getStringExtra("practice_id");
        evaluated = getIntent().getBooleanExtra("evaluated", false);
        isGame = getIntent().getBooleanExtra("isgame", false);
        mCid = getIntent().getStringExtra("cid");
        mSid = getIntent().getStringExtra("sid");
        mGid = getIntent().getStringExtra("gid");
        mUrl = getIntent().getStringExtra("url");
        mDetailsBoolen = getIntent().getBooleanExtra("details", false);
        // The rankings-detail variant draws under a transparent status bar. The title is padded
        // down by the bar height and made taller by the same amount: with a 72px bar and 50dp =
        // 150px at density 3, it becomes 222px. Its background starts fully transparent and the
        // scroll listener from initHead fades it in.
        if (mDetailsBoolen) {
            middle.getRanks(mCid, mSid, mGid);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            int statusBarHeight = getStatusBarHeight();
            catalog_result_title.setPadding(0, statusBarHeight, 0, 0);
            ViewGroup.LayoutParams headLp = catalog_result_title.getLayoutParams();
            headLp.height = ScreenUtil.dp2px(50, this) + statusBarHeight;
            catalog_result_title.setLayoutParams(headLp);
            catalog_result_title.getBackground().setAlpha(0);
        }
        // The bundle is present only when opening a homework job. stu_job_id has to be a numeric
        // string, or Long.valueOf throws.
        if (null != data) {
            tvUpload.setText("查看排名");
            isDone = data.getBoolean("isdone");
            job_id = data.getString("job_id");
            stu_job_id = Long.valueOf(data.getString("stu_job_id"));
            percent = data.getInt("percent");
            isVip = data.getBoolean("isvip", false);
            mIsDrill = data.getBoolean("isdrill", false);
        }
        if (unitid != -1) {
            title_tv.setText("练习目录");
            tv_more.setText("更多设置");
            title_right.setVisibility(View.VISIBLE);
            // If an engine was already chosen it is created at once. Otherwise the choice is
            // requested (answered as 60), with 2 for game mode and 4 for the rest.
            if (VoiceEngCreateUtils.ENGINE_CHOOSE != 0) {
                creatEngine();
            } else {
                if (isGame) {
                    middle.sendEngCreate(2);
                } else {
                    middle.sendEngCreate(4);
                }
            }
            // The receiver is registered only in unit mode, which is why onDestroy checks it for
            // null.
            detailChangeReceiver = new DetailChangeReceiver();
            IntentFilter filter = new IntentFilter("dorbevo.detail.chang");
            registerReceiver(detailChangeReceiver, filter);
            centenceDao = new MCentenceDao(this);
            // A nonzero flag means answers were saved locally but not uploaded. Starting to answer
            // sets it to 1 and a successful upload sets it back to 0.
            boolean isdone = unitDao.getIsDone(unitid) == 0 ? false : true;
            if (!isdone) {
                // Without a network the local unit data is shown instead of the server's copy, and
                // the method returns early, so lookAnser is skipped on this path.
                if (!NetworkUtil.checkNetwork(this)) {
                    Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();
                    initData();
                    return;
                }
                showMyprogressDialog();
                // The answer arrives as 713 and is handled by setNetExerciseDate.
                middle.getExerciseDeadls(uerInfo.getUid(), practice_id);


            } else {
                // In-progress state: the upload button submits, the answer button continues, and
                // the preview button is hidden.
                backType = 0;
                tvUpload.setText("上传提交");
                setHeadLayoutGone(true);
                tvStartAnswer.setText("继续答题");
                tv_more.setText("该教辅目录");
                llShuoming.setVisibility(View.VISIBLE);
                tvStartAnswer.setVisibility(View.VISIBLE);
                tvStartPreview.setVisibility(View.INVISIBLE);
                initData();
                // taskNum was summed from the local sentence scores by setDetail inside initData.
                // It is rounded to one decimal: 7.46 becomes 74.6, then 75, then 7.5.
                double stu_score = Double.valueOf(taskNum);
                double commitScore = (double) Math.round(stu_score * 10) / 10;
                commit_score.setText(commitScore + "");
                // The unit's total time is stored in milliseconds and divided down to seconds
                // before formatting.
                String time = (WorkCatalogUtils.getSpeendTimeStr(String.valueOf(unitDao.getTotalTime(unitid) / 1000)));
                tvBestScore.setText("耗时：" + time);
                tvScoreTime.setText("测评题总分：" + scoreAll);
                tv_desc_score.setText("该测评总分为" + scoreAll + "分。");

            }
        } else {
            // Homework mode sends two requests: the catalog (answered as 70) and the detail
            // (answered as 180), and asks for an engine (answered as 60) when none is chosen yet.
            showMyprogressDialog();
            // Game mode always asks for an engine. Otherwise it asks only while none is chosen,
            // and response 70 creates the engine when one is.
            if (isGame || VoiceEngCreateUtils.ENGINE_CHOOSE == 0) {
                middle.sendEngCreate(isGame ? 2 : 4);
            }
            if (isGame) {
                middle.getWorkCatalog(uerInfo.getUid(), job_id, stu_job_id, 2);
            } else {
                middle.getWorkCatalog(uerInfo.getUid(), job_id, stu_job_id, 4);
            }
            middle.getTaskNewDetail(uerInfo.getUid(), stu_job_id, job_id);
            // job_status 1 marks the job as already answered, which titles the screen as a result
            // page.
            if (StudentWorkFragment.job_status == 1) {
                title_tv.setText("作业结果");
            } else {
                title_tv.setText("测试题目录");
            }
        }

        lookAnser();

    }

    /**
     * The platform's status_bar_height dimension is looked up by name. If the id were missing, the
     * lookup with id 0 would throw Resources.NotFoundException.
     */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        return resources.getDimensionPixelOffset(resourceId);
    }

    /**
     * Applies only to drills. A fully answered drill shows the review button, a partial one shows
     * the description, and both hide the commit-time row.
     */
    private void lookAnser() {
        if (percent == 100 && mIsDrill) {
            tv_refuel.setVisibility(View.VISIBLE);
            tv_look_answer.setVisibility(View.VISIBLE);
            linear_commit_time.setVisibility(View.GONE);

            tv_look_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // job_status, type and detail are read when the button is tapped, so the
                    // review uses whatever detail the latest response left behind.
                    StudentWorkFragment.job_status = 1;
                    type = "2";
                    goToDoWorkActivity(detail);
                }
            });
        } else if (mIsDrill) {
            tv_refuel.setVisibility(View.VISIBLE);
            tv_des.setVisibility(View.VISIBLE);
            linear_commit_time.setVisibility(View.GONE);
        }

    }

    private void showLook() {
        // Runs only for an unanswered job outside drill and class mode.
        if (StudentWorkFragment.job_status == 0 && !mIsDrill && TextUtils.isEmpty(mCid)) {
            catalog_result_scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 300ms delay lets layout settle. The label is checked again because the
                    // state may change in that time, and the guide only makes sense while the
                    // button reads view-exercise.
                    if (!tvUpload.getText().equals("查看练习")) {
                        return;
                    }
                    RecordFristBean be = PreferencesUtils.getRecordFristInfo();
                    catalog_result_scrollView.scrollTo(0, 0);
                    // Units and jobs keep separate seen flags in RecordFristBean. Saving the flag
                    // back means each guide appears only once.
                    if (unitid != -1) {
                        if (!be.isLook_exercise()) {
                            UserFirstUse.showView(ExamCatalogActivity.this, lookExerciseImageResID);
                            (be).setLook_exercise(true);
                            PreferencesUtils.setRecordFristInfo(be);
                        }
                    } else {
                        if (!be.isLook_job()) {
                            UserFirstUse.showView(ExamCatalogActivity.this, lookExerciseImageResID);
                            (be).setLook_job(true);
                            PreferencesUtils.setRecordFristInfo(be);
                        }
                    }
                }
            }, 300);
        }
    }

    /**
     * Runs from every onSuccess, so each response queues a check after 1000ms. The stored flags
     * keep the guide from showing more than once.
     */
    private void isFist() {
        catalog_result_scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The guide is skipped for answered jobs, drills, locked courses with the buy
                // button showing, teachers (role 1) and class mode.
                if (StudentWorkFragment.job_status == 0 && !mIsDrill && tv_buy_couse.getVisibility() == View.GONE && PreferencesUtils.getUserInfo().getRole() != 1 && TextUtils.isEmpty(mCid)) {
                    if (unitid != -1) {
                        RecordFristBean be = PreferencesUtils.getRecordFristInfo();
                        if (!be.isExercise_catalogue()) {
                            // Scrolling to the bottom puts the buttons the guide points at on
                            // screen.
                            catalog_result_scrollView.fullScroll(View.FOCUS_DOWN);
                            // Passing this as the callback makes onClose run showLook, chaining
                            // the view-exercise guide after this one.
                            UserFirstUse.showView(ExamCatalogActivity.this, exciseImageResID, ExamCatalogActivity.this);
                            (be).setExercise_catalogue(true);
                            PreferencesUtils.setRecordFristInfo(be);
                        }
                    } else {
                        RecordFristBean be = PreferencesUtils.getRecordFristInfo();
                        if (!be.isJob_catalogue()) {
                            catalog_result_scrollView.fullScroll(View.FOCUS_DOWN);
                            UserFirstUse.showView(ExamCatalogActivity.this, imageResID);
                            (be).setJob_catalogue(true);
                            PreferencesUtils.setRecordFristInfo(be);
                        }
                    }
                }
            }
        }, 1000);
    }

    @Bind(R.id.catalog_result_scrollView)
    GoodScrollview catalog_result_scrollView;
    /**
     * Allowed answer time in minutes. The start-answer click multiplies it by 60,000 to get the
     * deadline.
     */
    private Long allowTime;
    /**
     * Boxed Long. The comparisons with -1 unbox it, so it must not be null when they run.
     */
    private Long unitid;
    /**
     * Id of the last "video dubbing" quiz seen while building the detail, passed on to the exam
     * screen.
     */
    private long quiz_id;
    private ExamCatalogAdapter adapter;
    private WorkCatalogMiddle middle;
    private String TAG = this.getClass().getSimpleName();
    private LoginBean.DataEntity uerInfo;
    private List<Quiz> adapterList;
    private int pos;
    private Bundle data;
    private long stu_job_id;
    /**
     * Set just before the exam screen is launched: "1" to answer, "0" to preview, "2" to review
     * answers, "110" to view the paper.
     */
    public static String type = "10";

    private String book_id;


    /**
     * setBaseData must fill listPartBean before index 0 is read, and setDetail needs centenceDao,
     * which only the unit-mode branch creates. An empty part list throws here.
     */
    private void initData() {
        setBaseData(pos);
        listView.setAdapter(adapter);
        taskName = listPartBean.get(0).getLessonBean().getUnitBean().getUnit_name();
        setTitleName();
        setDetail();
    }

    /**
     * Called when the exercise-catalog guide is closed, so the view-exercise guide follows it.
     */
    @Override
    public void onClose() {
        showLook();
    }

    /**
     * Engine number from response 60. It stays -1 until then, which creatEngine treats as engine
     * 0.
     */
    private int voiceEngineOption = -1;

    // engine 1 is used when chosen, otherwise 0; ENGINE_CHOOSE keeps the choice as 1 or 2
    private void creatEngine() {
        // Game mode ignores any stored choice and decides again each time. With the option at -1,
        // isIsc is 0 and ENGINE_CHOOSE becomes 2.
        if (isGame) {
            int isIsc = voiceEngineOption == 1 ? 1 : 0;
            if (isIsc == 1) {
                VoiceEngCreateUtils.ENGINE_CHOOSE = 1;
            } else {
                VoiceEngCreateUtils.ENGINE_CHOOSE = 2;
            }
            VoiceEngCreateUtils.createEnginAndAIRecorder(this, isIsc);
        } else {
            int isIsc = 0;
            // Outside game mode a stored choice is reused, and only an unset choice is decided
            // from voiceEngineOption.
            if (VoiceEngCreateUtils.ENGINE_CHOOSE == 0) {
                isIsc = voiceEngineOption == 1 ? 1 : 0;
                if (isIsc == 1) {
                    VoiceEngCreateUtils.ENGINE_CHOOSE = 1;
                } else {
                    VoiceEngCreateUtils.ENGINE_CHOOSE = 2;
                }
            } else if (VoiceEngCreateUtils.ENGINE_CHOOSE == 1) {
                isIsc = 1;
            } else if (VoiceEngCreateUtils.ENGINE_CHOOSE == 2) {
                isIsc = 0;
            }
            VoiceEngCreateUtils.createEnginAndAIRecorder(this, isIsc);
        }
    }

    /**
     * One quiz type per catalog entry, kept in the same order as the detail's data entries, and
     * sent to the exam screen.
     */
    private ArrayList<String> quiz_type = new ArrayList<>();
    /**
     * Commit time from the homework catalog. A non-null value means the job was submitted, which
     * keeps the result panel visible.
     */
    private String sumit_time;

    /**
     * Listening count from the unit. When nonzero it replaces each part's click number in
     * setDetail.
     */
    private int linsNun;

    /**
     * Every sentence in the current detail. After an upload it is used to clear those sentences'
     * saved answers from the database.
     */
    public static List<CentenceBean> centencesAll = new ArrayList<>();

    /**
     * Rebuilds detail and submitTask from the locally stored sentences of each part. It also adds
     * every sentence's score into taskNum and each part's weight into scoreAll.
     */
    private void setDetail() {
        scoreAll = 0;
        quiz_type.clear();
        centencesAll.clear();
        submitTask.clear();
        List<DetailNew.DataEntity> data = new ArrayList<>();
        detail = new DetailNew();
        for (int i = 0; i < listPartBean.size(); i++) {
            // Each part must have at least one sentence, because its first sentence supplies the
            // part's fields below.
            centences = centenceDao.getCentencesByPartId(listPartBean.get(i).getPart_id());
            centencesAll.addAll(centences);
            DetailNew.DataEntity dataEntity = new DetailNew.DataEntity();
            List<DetailNew.DataEntity.ListEntity> list = new ArrayList<>();
            for (int j = 0; j < centences.size(); j++) {
                // The submission entry for this sentence. getExreciseDataMap builds the upload
                // request from these.
                BestSentenceBean nullBean = new BestSentenceBean();
                nullBean.setHw_quiz_id(centences.get(j).getPart_id());
                nullBean.setSentenceID(centences.get(j).getCentence_id());
                // An unscored sentence counts as 0, both in the submission and in taskNum.
                nullBean.setMyNumDouble(centences.get(j).getStu_score() == null ? 0 : centences.get(j).getStu_score().doubleValue());
                nullBean.setTextColor(centences.get(j).getStu_answer() + "");
                nullBean.setChishengNetAddress(centences.get(j).getUrl_current());
                nullBean.setMyVoiceTime(centences.get(j).getSeconds().intValue());
                nullBean.setMyAddress(centences.get(j).getMp3_url());
                nullBean.setPartID(centences.get(j).getPart_id());
                nullBean.setKeyword(centences.get(j).getKeyword());
                DetailNew.DataEntity.ListEntity listEntity = new DetailNew.DataEntity.ListEntity();
                listEntity.setAnswer(centences.get(j).getAnswer());
                listEntity.setEn(centences.get(j).getEnglish());
                String[] names;
                // Image names are stored joined by '#'. "a.png#b.png" gives two entries.
                names = centences.get(j).getImg_path().split("#");
                listEntity.setImages(names);
                listEntity.setSentence_id(centences.get(j).getCentence_id());
                listEntity.setMp3(centences.get(j).getUrl_exemple());
                listEntity.setQuiz_id(centences.get(j).getPart_id());
                listEntity.setWords_score(centences.get(j).getStu_answer() + "");
                listEntity.setSeconds(centences.get(j).getSeconds());
                listEntity.setCurrent_stu_seconds(centences.get(j).getSeconds());
                listEntity.setStu_mp3(centences.get(j).getMp3_url());
                listEntity.setCurrent_mp3(centences.get(j).getMp3_url());
                listEntity.setStu_score(centences.get(j).getStu_score() == null ? 0 : centences.get(j).getStu_score().doubleValue());
                listEntity.setKeyword(centences.get(j).getKeyword());
                taskNum += centences.get(j).getStu_score() == null ? 0 : centences.get(j).getStu_score().doubleValue();
                list.add(listEntity);
                submitTask.add(nullBean);
                listEntity.setVideo_end(centences.get(j).getVideo_end());
                listEntity.setVideo_start(centences.get(j).getVideo_start());
            }
            dataEntity.setList(list);
            // With linsNun at 0, each part keeps its own click number and the last part's number
            // is saved into linsNun. For parts with 2 and 3 the entries read "2" and "3", then
            // linsNun becomes 3. A nonzero linsNun overrides every part.
            if (linsNun == 0) {
                dataEntity.setClick_number(centences.get(0).getPartBean().getClick_number() + "");
                if (i == listPartBean.size() - 1) {
                    linsNun = centences.get(0).getPartBean().getClick_number();
                }
            } else {
                dataEntity.setClick_number(linsNun + "");
            }
            dataEntity.setDescription(centences.get(0).getPartBean().getDescription());
            dataEntity.setName(centences.get(0).getPartBean().getPart_name());
            // The fractional weight is preferred over the integer one, and the weights add into
            // scoreAll: parts weighted 20.5 and 30 give 50.5.
            double score = 0;
            if (centences.get(0).getPartBean().getFractions_proportion() != null) {
                score = Double.valueOf(centences.get(0).getPartBean().getFractions_proportion().doubleValue());
            } else {
                score = Double.valueOf(centences.get(0).getPartBean().getScore_proportion().intValue());
            }
            scoreAll += score;
            if (centences.get(0).getPartBean().getFractions_proportion() != null) {
                dataEntity.setScore_proportion(centences.get(0).getPartBean().getFractions_proportion() + "");
            } else {
                dataEntity.setScore_proportion(centences.get(0).getPartBean().getScore_proportion() + "");
            }
            dataEntity.setHomework_quiz_id(Integer.valueOf(centences.get(0).getPartBean().getPart_id() + ""));
            quiz_type.add(centences.get(0).getPartBean().getQuiz_type());
            if (centences.get(0).getPartBean().getQuiz_type().equals("video dubbing")) {
                quiz_id = centences.get(0).getPartBean().getPart_id();
                dataEntity.setVideoPath(centences.get(0).getPartBean().getVideo_path());
                centenceDao.getCentencesByPartId(centences.get(0).getPartBean().getPart_id());
            }
            // The book id comes from whichever part was handled last. The more-settings and
            // download screens receive it.
            bookid = centences.get(0).getPartBean().getLessonBean().getUnitBean().getTextbook_id();
            data.add(dataEntity);
        }
        stu_job_id = 244881;
        detail.setData(data);
        Log.e("detail", JSON.toJSONString(detail));
    }

    /**
     * The rankings web page is used in details mode, the daily ranking when a class id is present,
     * and the job ranking otherwise.
     */
    private void goToRankActivity() {
        if (mDetailsBoolen) {
            Intent intent = new Intent(this, SkipWebView.class);
            intent.putExtra("url", mUrl);
            intent.putExtra("title", "本阶段排名");
            startActivity(intent);
            return;
        }
        if (!TextUtils.isEmpty(mCid)) {
            Intent intent = new Intent(this, RankDailyActivity.class);
            intent.putExtra("cid", mCid);
            intent.putExtra("sid", mSid);
            intent.putExtra("gid", mGid);
            intent.putExtra("type", 1);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(this, RankActivity.class);
        intent.putExtra("job_id", job_id);
        startActivity(intent);
    }

    /**
     * Loads the unit's settings into fields and statics, then fills listPartBean with the parts of
     * the unit's first lesson.
     */
    private void setBaseData(int pos) {
        listPartBean.clear();
        List<UnitBean> exercises = new ArrayList<>();
        List<LessonBean> lessons = new ArrayList<>();
        exercises.addAll(unitDao.getAllData());
        UnitBean unitBean;
        // A "download" source looks the unit up by id. Any other source indexes the full unit list
        // by pos.
        if (getIntent().getStringExtra("source").equals("download")) {
            unitBean = (UnitBean) unitDao.getDataById(unitid);
        } else {
            unitBean = exercises.get(pos);
        }
        allowTime = Long.valueOf(unitBean.getAllow_time());
        if (null != unitBean) {
            previewTime = unitBean.getPreview_time_user();
        }
        // A preview time of 0 falls back to 10 minutes.
        if (previewTime == 0) {
            previewTime = 10;
        }
        linsNun = unitBean.getListening_num();
        timeLimit = unitBean.getTime_unlimited();
        numLimit = unitBean.getNum_unlimited();
        totalTime = unitBean.getTotal_time();
        MLessonDao lessonDao = new MLessonDao(this);
        lessons.addAll(lessonDao.getLessonsByUnitid(unitBean.getUnit_id()));
        MPartDao partDao = new MPartDao(this);
        // Only the first lesson's parts are used, and a unit without lessons throws here.
        LessonBean lessonBean = lessons.get(0);
        listPartBean.addAll(partDao.getPartsByLessonid(lessonBean.getLesson_id()));
    }

    private DetailNew detail;
    private double taskNum;
    /**
     * Mode reported by the exam screen: 0 means saved but not submitted, 1 homework submitted, 2
     * exercise uploaded. The starting value 10 matches none of them.
     */
    int backType = 10;
    private double scoreAll;
    /**
     * Set to 2 after an exercise upload. The view-exercise button then refetches the details (713)
     * and opens the exam once they arrive.
     */
    int lookExre = 10;

    @Override
    public void onSuccess(Object result, int requestCode) {
        // The cast to BaseBean covers every response, and only cases 711 and the gold award read
        // it.
        BaseBean baseBean = (BaseBean) result;
        // Every response queues the first-use guide check and scrolls back to the top before its
        // own case runs.
        isFist();
        catalog_result_scrollView.scrollTo(0, 0);
        switch (requestCode) {
            case 60:
                Log.e("CHOOSEENGINE", JSON.toJSONString(result));
                ChooseengineBean bean = (ChooseengineBean) result;
                // Only status 1 or 2 accepts the server's engine. Otherwise the option stays as it
                // was and creatEngine falls back to engine 0.
                if (bean.getStatus() == 1 || bean.getStatus() == 2) {
                    voiceEngineOption = bean.getData().getEngine();
                }
                creatEngine();
                break;
            case 70:
                hideMyprogressDialog();
                // The catalog response fills adapterList and quiz_type and sets the header, then
                // the list is re-attached.
                addDirectoryDB(result);
                listView.setAdapter(adapter);
                // Game mode already created its engine in case 60, so only non-game mode with a
                // chosen engine creates it here.
                if (!isGame && VoiceEngCreateUtils.ENGINE_CHOOSE != 0) {
                    creatEngine();
                }
                break;
            case 180:
                // Totals are summed from the detail: proportions "40" and "60" add 100 to
                // scoreAll, and the student scores add into taskNum.
                taskNum = 0;
                detail = (DetailNew) result;
                if (detail.getStatus() == 1) {
                    for (int i = 0; i < detail.getData().size(); i++) {
                        scoreAll += Double.valueOf(detail.getData().get(i).getScore_proportion());
                        for (int g = 0; g < detail.getData().get(i).getList().size(); g++) {
                            taskNum += detail.getData().get(i).getList().get(g).getStu_score();
                        }
                    }
                    // In homework mode this text view shows the total score, not a time.
                    commit_time.setText(scoreAll + "");
                    tv_desc_score.setText("2.本次测评总分为" + scoreAll + "分。\n3.开始答题前有10分钟时间分别预览各个题型，也可以直接选择开始答题。");
                    break;
                } else if (detail.getStatus() == 0) {
                    UIUtils.showToastSafe(detail.getMsg());
                }
                break;
            case 230:
                RanksBean ranksBean = (RanksBean) result;
                // Rankings fill the head view only in details mode, where that header replaces the
                // score block.
                if (ranksBean.getStatus() == 1 && mDetailsBoolen) {
                    mTvGx.setText(ranksBean.getData().getTitle());
                    mTvDeail.setText(ranksBean.getData().getMessage());
                    tv_look_answer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StudentWorkFragment.job_status = 1;
                            type = "2";
                            goToDoWorkActivity(detail);
                        }
                    });
                    mLlHead.setVisibility(View.VISIBLE);
                    ll_baok.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(ranksBean.getData().getImage())) {
                        String role = ranksBean.getData().getPromoted();
                        // Without an image, promoted "0" or "1" picks the first or second default
                        // picture. Otherwise ranks "1" to "3" map to the medal pictures at indices
                        // 2 to 4.
                        if (role.equals("0") || role.equals("1")) {
                            PicassoUtils.show(this, "http://xxx", mIvHead, defHeadImages[Integer.parseInt(ranksBean.getData().getPromoted())]);
                        } else {
                            String rank = ranksBean.getData().getUserInfo().getRank();
                            if (!TextUtils.isEmpty(rank)) {
                                if (rank.equals("1")) {
                                    PicassoUtils.show(this, "http://xxx", mIvHead, defHeadImages[2]);
                                } else if (rank.equals("2")) {
                                    PicassoUtils.show(this, "http://xxx", mIvHead, defHeadImages[3]);
                                } else if (rank.equals("3")) {
                                    PicassoUtils.show(this, "http://xxx", mIvHead, defHeadImages[4]);
                                }
                            }
                        }
                    } else {
                        // With an image, promoted is parsed as the placeholder index, so it must
                        // be a number within the array.
                        PicassoUtils.show(this, ranksBean.getData().getImage(), mIvHead, defHeadImages[Integer.parseInt(ranksBean.getData().getPromoted())]);
                    }
                }


                break;
            case 711:
                // A successful upload returns the unit to a not-started state: the preview may be
                // used again, the saved sentences are cleared, and the done flag and total time go
                // back to 0.
                if (baseBean.getStatus() == 1) {
                    SubmitBean uploadBean = (SubmitBean) result;
                    setHeadLayoutGone(false);
                    catalog_result.setVisibility(View.VISIBLE);
                    tvStartAnswer.setText("开始答题");
                    PreferencesUtils.setIsOne(unitid + "", 0);
                    tvStartPreview.setText("开始预览");
                    if (PreferencesUtils.getUserInfo().getRole() == 1) {
                        tvStartPreview.setBackgroundResource(R.drawable.bg_exam_catalog_look_teacher);
                    } else {
                        tvStartPreview.setBackgroundResource(R.drawable.bg_exam_catalog_look_shap);
                    }
                    tv_more.setText("更多设置");
                    tvUpload.setText("查看练习");
                    tvBestScore.setText("历史最高分:");
                    // The maximum score is rounded to one decimal: 8.25 becomes 82.5, then 83,
                    // then 8.3.
                    double maxScore = Double.valueOf(uploadBean.getData().getMax_score());
                    double commitScore = (double) Math.round(maxScore * 10) / 10;
                    spend_time.setText(commitScore + "");
                    tvScoreTime.setText("最近提交时间:");
                    commit_time.setText(uploadBean.getData().getCommit_time());
                    centenceDao.clearSentenceData(centencesAll);
                    unitDao.setIsDone(unitid, 0);
                    unitDao.setTotalTime(unitid, 0);
                    showLook();

                } else {
                    Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_LONG).show();
                }
                hideMyprogressDialog();
                break;
            case 713:
                hideMyprogressDialog();
                // The exercise details replace the local data. On failure the screen falls back to
                // the unit stored in the database.
                ExerciseDeadlsBean exerciseDeadlsBean = (ExerciseDeadlsBean) result;
                if (exerciseDeadlsBean.getStatus() == 1) {
                    setNetExerciseDate(exerciseDeadlsBean);
                    // The user had tapped view-exercise after an upload, so the exam screen opens
                    // as soon as the refreshed detail exists.
                    if (lookExre == 2) {
                        goToDoWorkActivity(detail);
                    }
                } else {
                    initData();
                    setHeadLayoutGone(false);
                    tv_desc_score.setText("该测评总分为" + scoreAll + "分。");
                }
                break;
            // The constant comes from GoldAwardMiddle, whose request is sent after a homework
            // submission in onEventMainThread.
            case GoldAwardMiddle.GOLDCTUI:
                // The award notice the backend has due after a hand-in, shown as the pop-up.
                if (baseBean.getStatus() == 1) {
                    startActivity(new Intent(this, BlurredActivity.class).putExtra("bean", (GoldAwardBean) result));
                }
                break;
        }
        super.onSuccess(result, requestCode);
    }

    /**
     * Rebuilds detail, quiz_type and listPartBean from the server's quizzes, then shows the
     * finished state with the best score and last commit time.
     */
    private void setNetExerciseDate(ExerciseDeadlsBean exerciseDeadlsBean) {
        listPartBean.clear();
        quiz_type.clear();
        scoreAll = 0;
        List<DetailNew.DataEntity> data = new ArrayList<>();
        detail = new DetailNew();
        double commitScore = 0;
        // quiz_type and detail are rebuilt in the same quiz order, so the exam screen can pair
        // them by index.
        for (int i = 0; i < exerciseDeadlsBean.data.quizs.size(); i++) {
            DetailNew.DataEntity dataEntity = new DetailNew.DataEntity();
            List<DetailNew.DataEntity.ListEntity> list = new ArrayList<>();
            List<ExerciseDeadlsBean.DataBean.QuizListBean.SentenceListBean> sentenceListBean = exerciseDeadlsBean.data.quizs.get(i).sentence_list;
            for (int j = 0; j < sentenceListBean.size(); j++) {
                DetailNew.DataEntity.ListEntity listEntity = new DetailNew.DataEntity.ListEntity();
                listEntity.setAnswer(sentenceListBean.get(j).answer);
                listEntity.setEn(sentenceListBean.get(j).en);
                CentenceBean centenceBean = new CentenceBean();
                centenceBean.setCentence_id((long) sentenceListBean.get(j).sentence_id);
                // Only the sentence id is set on these beans, so the post-upload clear can find
                // the sentences. centencesAll is appended to here, not cleared.
                centencesAll.add(centenceBean);
                // The image text has its brackets stripped and is split on commas: the text
                // "[a,b]" gives a and b.
                listEntity.setImages(sentenceListBean.get(j).img_path.toString().replace("[", "").replace("]", "").split(","));
                listEntity.setSentence_id(sentenceListBean.get(j).sentence_id);
                listEntity.setMp3(sentenceListBean.get(j).mp3);
                listEntity.setQuiz_id(Long.valueOf(sentenceListBean.get(j).quiz_id));
                listEntity.setWords_score(sentenceListBean.get(j).words_score + "");
                listEntity.setSeconds(sentenceListBean.get(j).seconds);
                listEntity.setCurrent_stu_seconds(sentenceListBean.get(j).seconds);
                listEntity.setStu_mp3(sentenceListBean.get(j).stu_mp3);
                listEntity.setCurrent_mp3(sentenceListBean.get(j).stu_mp3);
                // A missing score counts as "0". Any other score must be numeric text.
                double stu_score = Double.valueOf(sentenceListBean.get(j).stu_score == null ? "0" : sentenceListBean.get(j).stu_score);
                listEntity.setStu_score(stu_score);
                // The student's scores are summed for the current total, which is rounded to one
                // decimal below.
                commitScore += stu_score;
                list.add(listEntity);
            }
            dataEntity.setList(list);
            dataEntity.setClick_number(exerciseDeadlsBean.data.quizs.get(i).click_number + "");
            dataEntity.setDescription(exerciseDeadlsBean.data.quizs.get(i).description);
            dataEntity.setName(exerciseDeadlsBean.data.quizs.get(i).quiz_name);
            double score = Double.valueOf(exerciseDeadlsBean.data.quizs.get(i).score_proportion);
            scoreAll += score;
            dataEntity.setScore_proportion(exerciseDeadlsBean.data.quizs.get(i).score_proportion + "");
            dataEntity.setHomework_quiz_id(exerciseDeadlsBean.data.quizs.get(i).quiz_id);
            quiz_type.add(exerciseDeadlsBean.data.quizs.get(i).quiz_type);
            if (exerciseDeadlsBean.data.quizs.get(i).quiz_type.equals("video dubbing")) {
                quiz_id = exerciseDeadlsBean.data.quizs.get(i).quiz_id;
            }
            data.add(dataEntity);

            // A part is rebuilt from each quiz so the adapter's part list matches the server's
            // quiz order.
            PartBean partBean = new PartBean();
            partBean.setPart_name(exerciseDeadlsBean.data.quizs.get(i).quiz_name);
            int indexOf = exerciseDeadlsBean.data.quizs.get(i).score_proportion.indexOf(".");
            if (indexOf != -1) {
                Integer.valueOf(exerciseDeadlsBean.data.quizs.get(i).score_proportion.substring(0, indexOf));
            } else {
                Integer.valueOf(exerciseDeadlsBean.data.quizs.get(i).score_proportion);
            }
            partBean.setFractions_proportion(Double.valueOf(exerciseDeadlsBean.data.quizs.get(i).score_proportion));
            partBean.setHomework_type(exerciseDeadlsBean.data.quizs.get(i).homework_type);
            listPartBean.add(partBean);
            bookid = exerciseDeadlsBean.data.book_id;
        }
        taskName = exerciseDeadlsBean.data.unit_name;
        bigtitle.setText(String.valueOf(taskName));
        stu_job_id = 244881;
        detail.setData(data);
        listView.setAdapter(adapter);
        setHeadLayoutGone(false);
        catalog_result.setVisibility(View.VISIBLE);
        tvStartAnswer.setText("开始答题");
        tv_more.setText("更多设置");
        tvUpload.setText("查看练习");

        backType = 2;
        allowTime = 45L;
        double maxScore = Double.valueOf(exerciseDeadlsBean.data.max_score);
        double commitScore2 = (double) Math.round(maxScore * 10) / 10;
        tvBestScore.setText("历史最高分:");
        spend_time.setText("" + commitScore2);
        tvScoreTime.setText("最近提交时间:");
        commit_time.setText(exerciseDeadlsBean.data.commit_time);
        commitScore = (double) Math.round(commitScore * 10) / 10;
        commit_score.setText("" + commitScore);
        tv_desc_score.setText("该测评总分为" + scoreAll + "分。");

        // The unit's settings are reloaded after the network data, with the same source rule as
        // setBaseData, so limits and times come from the unit.
        List<UnitBean> exercises = new ArrayList<>();
        exercises.addAll(unitDao.getAllData());
        // A "download" source looks the unit up by unitid, and any other source indexes all units by pos.
        UnitBean unitBean = "download".equals(getIntent().getStringExtra("source")) ? (UnitBean) unitDao.getDataById(unitid) : exercises.get(pos);
        allowTime = Long.valueOf(unitBean.getAllow_time());
        previewTime = unitBean.getPreview_time_user();
        if (previewTime == 0) {
            previewTime = 10;
        }
        linsNun = unitBean.getListening_num();
        timeLimit = unitBean.getTime_unlimited();
        numLimit = unitBean.getNum_unlimited();
        totalTime = unitBean.getTotal_time();
    }

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
    }

    /**
     * Launches the exam screen with the shared state. Callers set type, daojishi and job_status
     * first, because that screen receives only these extras.
     */
    public void goToDoWorkActivity(DetailNew myDetail) {
        Intent intent = new Intent(this, DoExamActivity.class);
        intent.putExtra("quiz_id", quiz_id);
        intent.putExtra("detail", myDetail);
        intent.putExtra("stu_job_id", stu_job_id);
        intent.putExtra("quiz_type", quiz_type);
        intent.putExtra("practice_id", practice_id);
        intent.putExtra("unitid", unitid);
        intent.putExtra("allowTime", allowTime);
        intent.putExtra("job_id", job_id);
        intent.putExtra("isdrill", mIsDrill);
        startActivity(intent);
    }

    /**
     * true shows the result panel and hides the instructions and both start buttons. false does
     * the reverse.
     */
    public void setHeadLayoutGone(boolean isGone) {
        if (isGone) {
            catalog_result.setVisibility(View.VISIBLE);
            llShuoming.setVisibility(View.GONE);
            tvStartAnswer.setVisibility(View.GONE);
            tvStartPreview.setVisibility(View.GONE);
        } else {
            catalog_result.setVisibility(View.GONE);
            llShuoming.setVisibility(View.VISIBLE);
            tvStartAnswer.setVisibility(View.VISIBLE);
            tvStartPreview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Time and attempt limits shared with other screens. They are loaded from the unit, zeroed for
     * homework, and set to 1 or 2 by the settings broadcast.
     */
    public static int numLimit;
    public static int timeLimit;
    /**
     * Absolute deadline in epoch milliseconds, set as now plus minutes times 60,000. A 45-minute
     * exam gives now plus 2,700,000.
     */
    public static Long daojishi = (long) 0;
    /**
     * Head pictures indexed by the promoted flag (0 and 1) and by ranks 1 to 3 (indices 2 to 4).
     */
    public static final int[] defHeadImages = {
            R.mipmap.bgdt,
            R.mipmap.bdjj,
            R.mipmap.no1,
            R.mipmap.no2,
            R.mipmap.exam_third
    };

    /**
     * Chooses between the result panel and the start buttons, based on job status, VIP, percent
     * and the per-job answered and previewed flags.
     */
    private void setHeadLayout() {
        String time = (WorkCatalogUtils.getSpeendTimeStr(String.valueOf(taskTime)));
        spend_time.setText(time.equals("") ? "0" : time);
        if (StudentWorkFragment.job_status == 1) {
            setHeadLayoutGone(true);
            tvStartPreview.setVisibility(View.VISIBLE);
            tvStartPreview.setText("查看试卷");
        } else if (isVip) {
            // VIPs always keep the start buttons. The result panel appears as well once progress
            // or a commit time exists.
            if (percent != 0) {
                setHeadLayoutGone(false);
                catalog_result.setVisibility(View.VISIBLE);
                Log.e("isVip", percent + "====");
            } else {
                setHeadLayoutGone(false);
            }
            if (sumit_time != null) {
                setHeadLayoutGone(false);
                catalog_result.setVisibility(View.VISIBLE);

            }
        } else {
            if (percent == 100) {
                setHeadLayoutGone(true);
            } else {
                // 0 means the job may still be answered, the same check the start-answer click
                // uses. A nonzero preview flag greys out the preview button.
                if (PreferencesUtils.isAnserOne(job_id) == 0) {
                    setHeadLayoutGone(false);
                    if (PreferencesUtils.isOne(job_id) != 0) {
                        tvStartPreview.setText("已预览");
                        tvStartPreview.setBackgroundResource(R.drawable.bg_exam_catalog_look_gay_shap);
                    }
                } else {
                    setHeadLayoutGone(true);
                    catalog_result.setVisibility(View.GONE);
                }
            }
        }
        setTitleName();
    }

    private void setTitleName() {
        // An empty name hides the title but keeps its space, because INVISIBLE still takes up
        // layout.
        if (!TextUtils.isEmpty(taskName)) {
            bigtitle.setVisibility(View.VISIBLE);
            bigtitle.setText(String.valueOf(taskName));
        } else {
            bigtitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Class mode needs all three ids and shows the latest and best scores with a ranking button.
     * Details mode hides the score rows and fades the title in as the page scrolls.
     */
    private void initHead(HomeWorkCatlogBean bean) {
        if (!TextUtils.isEmpty(mCid) && !TextUtils.isEmpty(mGid) && !TextUtils.isEmpty(mSid)) {
            stu_job_id = Long.parseLong(bean.getData().getHomework().getStu_job_id());
            isVip = true;
            tvScoreTime.setText("同学，继续练习把分数刷到爆吧");
            commit_time.setVisibility(View.GONE);
            spend_time.setVisibility(View.GONE);
            tvBestScore.setText("最新分数：" + bean.getData().getHomework().getScore());
            tvUpload.setText("查看排名");
            commit_score.setText(bean.getData().getHomework().getMax_score());
            if (sumit_time != null) {
                catalog_result.setVisibility(View.VISIBLE);
            }
        }
        if (mDetailsBoolen) {
            tvUpload.setText("本阶段排名");
            tvScoreTime.setText("最好成绩");
            commit_time.setVisibility(View.GONE);
            spend_time.setVisibility(View.GONE);
            tvBestScore.setVisibility(View.GONE);
            tv_look_answer.setVisibility(View.VISIBLE);
            // The height is read after layout through post. Until then it is 0 and the scroll
            // listener does nothing.
            mIvHead.post(new Runnable() {
                @Override
                public void run() {
                    mImageViewHeight = mIvHead.getHeight();
                }
            });
            catalog_result_scrollView.setOnScrollChangeListener(new GoodScrollview.ScrollChangeListener() {
                @Override
                public void onScroll(int l, int t, int oldl, int oldt) {
                    Log.e(TAG, mImageViewHeight + "t--->" + t);
                    if (mImageViewHeight != 0) {
                        // The title's opacity follows the scroll across the head image: with a
                        // 300px image and t = 150, alpha is 0.5, which sets 127. It is clamped to
                        // the range 0 to 1.
                        float alph = (float) t / mImageViewHeight;
                        if (alph <= 0) {
                            alph = 0;
                        }
                        if (alph > 1) {
                            alph = 1;
                        }
                        catalog_result_title.getBackground().setAlpha((int) (255 * alph));
                    }
                }
            });
        }
        // These texts replace the ones addDirectoryDB set just before. Response 180 also writes
        // tv_desc_score, so whichever response is handled last decides its text.
        description.setText("1.在规定时间段内可以反复进行测试，系统自动取最高分数作为最终成绩。");
        tv_desc_score.setText("2.开始答题前有10分钟预览时间。\n3.本试卷总分为" + scoreAll + "分。");
    }

    /**
     * Turns the homework catalog into adapter rows and header values. With no data it changes
     * nothing, and with data it always ends in initHead.
     */
    private void addDirectoryDB(Object result) {
        adapterList.clear();
        quiz_type.clear();
        HomeWorkCatlogBean bean = (HomeWorkCatlogBean) result;
        if (bean.getData() != null) {
            comment = bean.getData().getHomework().getComment();
            if (bean != null && bean.getStatus() == 1) {
                List<HomeWorkCatlogQuiz> quizs = bean.getData().getHomework().getQuizs();
                HomeWorkCatlogEntity homework = bean.getData().getHomework();
                taskExplain = homework.getDescription();
                taskName = homework.getTitle();
                taskTime = homework.getTotal_time();
                // The homework score is text and must be numeric.
                taskNum = Double.valueOf(homework.getScore());
                sumit_time = homework.getCommit_time();
                double commitScore = Double.valueOf(taskNum);
                commitScore = (double) Math.round(commitScore * 10) / 10;
                commit_score.setText(commitScore + "");
                allowTime = Long.valueOf(homework.getAllow_time());
                description.setText("1.本次测评总时间为" + homework.getAllow_time() + "分钟");
                for (int i = 0; i < quizs.size(); i++) {
                    Quiz data_bean = new Quiz();
                    HomeWorkCatlogQuiz catlogQuiz = quizs.get(i);
                    if (catlogQuiz.getQuiz_type().equals("video dubbing")) {
                        quiz_id = Long.valueOf(catlogQuiz.getQuiz_id());
                    }

                    // Each quiz's reading, recite, repeat, listen and write tasks copy their id,
                    // required times and done flag. Their counts start at 0.
                    data_bean.setReadingIsDone(catlogQuiz.getReading().is_done());
                    data_bean.setRead_count(0);
                    data_bean.setRead_quiz_id(catlogQuiz.getReading().getHw_quiz_id());
                    data_bean.setRead_times(catlogQuiz.getReading().getTimes());

                    data_bean.setRecite_count(0);
                    data_bean.setReciteIsDone(catlogQuiz.getRecite().is_done());
                    data_bean.setRecite_quiz_id(catlogQuiz.getRecite().getHw_quiz_id());
                    data_bean.setRecite_times(catlogQuiz.getRecite().getTimes());

                    data_bean.setRepeat_count(0);
                    data_bean.setRepeatIsDone(catlogQuiz.getRepeat().is_done());
                    data_bean.setRepeat_quiz_id(catlogQuiz.getRepeat().getHw_quiz_id());
                    data_bean.setRepeat_times(catlogQuiz.getRepeat().getTimes());

                    data_bean.setListen_quiz_id(catlogQuiz.getListen().getHw_quiz_id());
                    data_bean.setListen_times(catlogQuiz.getListen().getTimes());
                    data_bean.setListenIsDone(catlogQuiz.getListen().is_done());

                    data_bean.setWrite_quiz_id(catlogQuiz.getWrite().getHw_quiz_id());
                    data_bean.setWrite_times(catlogQuiz.getWrite().getTimes());
                    data_bean.setWriteIsDone(catlogQuiz.getWrite().is_done());
                    data_bean.setScore_proportion(catlogQuiz.getScore_proportion());
                    data_bean.setQuiz_id(Long.valueOf(catlogQuiz.getQuiz_id()));

                    // The cast drops the fraction: 87.9 is stored as 87.
                    data_bean.setScore((int) taskNum);
                    data_bean.setStu_job_id(stu_job_id);
                    data_bean.setTitle(homework.getTitle());
                    data_bean.setDescription(catlogQuiz.getDescription());
                    data_bean.setQuiz_type(catlogQuiz.getQuiz_type());
                    data_bean.setLevel(homework.getLevel());
                    data_bean.setCommit_time(homework.getCommit_time());
                    data_bean.setSpend_time(homework.getSpend_time());
                    data_bean.setQuiz_name(catlogQuiz.getName());
                    data_bean.setUpload_spend_time("0");
                    adapterList.add(data_bean);
                    quiz_type.add(catlogQuiz.getQuiz_type());
                }


                adapter.notifyDataSetChanged();
                // The base header runs first so that the evaluated and payment overrides below
                // take effect after it.
                setHeadLayout();
                if (evaluated) {
                    setHeadLayoutGone(true);
                    spend_time.setText(comment);
                    tvScoreTime.setVisibility(View.GONE);
                    tvUpload.setVisibility(View.GONE);
                    iv_evaluated.setVisibility(View.VISIBLE);
                    tvBestScore.setVisibility(View.GONE);
                    commit_time.setVisibility(View.GONE);
                    tvStartPreview.setVisibility(View.VISIBLE);
                    tvStartPreview.setText("查看试卷");
                }
                // A paid course that hasn't been bought hides the results, shows the buy button,
                // and opens the notice panel with the server's message. The book id is kept for
                // the buy click.
                if (bean.getData().getHomework().getPay_need().equals("2") && bean.getData().getHomework().getPay_state().equals("0")) {
                    setHeadLayoutGone(true);
                    catalog_result.setVisibility(View.GONE);
                    tv_buy_couse.setVisibility(View.VISIBLE);
                    book_id = bean.getData().getHomework().getBook_id();
                    ll.setVisibility(View.VISIBLE);
                    textView.setText(bean.getData().getHomework().getMsg());
                }


            }
            initHead(bean);

        }
    }

    /**
     * Preview length in minutes, also passed to the settings screen.
     */
    private int previewTime = 10;
    String comment;
    private int subject;
    /**
     * Spent time in whole seconds from the latest exam result.
     */
    private static long spendtime;
    private int bookid;


    /**
     * Branches on the tapped view, and for most buttons on the label the view currently shows,
     * since labels carry the screen's state.
     */
    @OnClick({R.id.more, R.id.tv_start_answer, R.id.tv_start_preview, R.id.tv_upload, R.id.tv_buy_couse, R.id.make_sure})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.more:
                // The more button opens the unit settings or the book's download list, depending
                // on which label the state code last set.
                if (tv_more.getText().toString().equals("更多设置")) {
                    Intent intentMore = new Intent(this, ExerciseMoreSet.class);
                    intentMore.putExtra("unitid", unitid);
                    intentMore.putExtra("allowTime", allowTime);
                    intentMore.putExtra("previewTime", previewTime);
                    intentMore.putExtra("linsNun", linsNun);
                    intentMore.putExtra("timeLimit", timeLimit);
                    intentMore.putExtra("numLimit", numLimit);
                    intentMore.putExtra("subject", subject);
                    intentMore.putExtra("bookid", bookid);
                    startActivity(intentMore);
                } else {
                    GlobalParams.have_to_pay = 2;
                    Intent intent1 = new Intent(this, StudentExerciseDownloadActivity.class);
                    intent1.putExtra("bookid", bookid);
                    intent1.putExtra("subject", subject);
                    startActivity(intent1);
                }

                break;
            case R.id.tv_upload:
                // Upload rebuilds detail and submitTask from the database first, so the request
                // carries the latest saved answers. The answer arrives as 711.
                if (tvUpload.getText().toString().trim().equals("上传提交")) {
                    showMyprogressDialog();
                    setDetail();
                    middle.ExerciseUploadText(getExreciseDataMap());
                } else if (tvUpload.getText().toString().trim().equals("查看练习")) {
                    StudentWorkFragment.job_status = 1;
                    type = "2";
                    // After an upload the local detail no longer holds the answers, so it is
                    // fetched again instead of reused.
                    if (lookExre == 2) {
                        middle.getExerciseDeadls(uerInfo.getUid(), practice_id);
                    } else {
                        goToDoWorkActivity(detail);
                    }
                } else {
                    goToRankActivity();
                }
                break;
            case R.id.tv_start_answer:
                StudentWorkFragment.job_status = 0;
                // The deadline is set before the exam screen opens.
                daojishi = System.currentTimeMillis() + allowTime * 60 * 1000;
                type = "1";
                if (unitid != -1) {
                    // A fresh start reloads the unit and rebuilds the detail. Continuing keeps the
                    // detail already built with its saved answers.
                    if (!tvStartAnswer.getText().toString().equals("继续答题")) {
                        setBaseData(pos);
                        setDetail();
                    }
                    goToDoWorkActivity(detail);
                    // Marks the unit in progress, which makes the next opening take the
                    // continue-answering path.
                    unitDao.setIsDone(unitid, 1);
                    Log.e("detail", JSON.toJSONString(detail));
                } else {
                    timeLimit = 0;
                    // Sets the homework work type, which later sends the preview button and
                    // onResume down the job_id checks.
                    GlobalParams.isWorkType = 2;
                    if (PreferencesUtils.isAnserOne(job_id) == 0) {
                        if (detail != null) {
                            // Non-VIP users outside class mode go through the device test screen
                            // before answering.
                            if (!isVip && TextUtils.isEmpty(mCid)) {
                                intent = new Intent(this, DeviceTestActivity.class);
                                intent.putExtra("detail", detail);
                                intent.putExtra("quiz_type", quiz_type);
                                intent.putExtra("quiz_id", quiz_id);
                                intent.putExtra("stu_job_id", stu_job_id);
                                intent.putExtra("job_id", job_id);
                                intent.putExtra("allowTime", allowTime);
                                startActivity(intent);
                            } else {
                                goToDoWorkActivity(detail);
                            }
                        }
                    } else {
                        Toast.makeText(this, "只能答一次题", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.tv_start_preview:
                if (tvStartPreview.getText().toString().equals("开始预览")) {
                    StudentWorkFragment.job_status = 0;
                    // Homework preview is limited once per job_id, unit preview once per unitid.
                    // VIPs don't set the job flag, so they may preview again.
                    if (GlobalParams.isWorkType == 2) {
                        numLimit = 0;
                        timeLimit = 0;
                        if (PreferencesUtils.isOne(job_id) == 0) {
                            if (detail != null) {
                                daojishi = System.currentTimeMillis() + previewTime * 60 * 1000;
                                type = "0";
                                goToDoWorkActivity(detail);
                                if (!isVip) {
                                    PreferencesUtils.setIsOne(job_id, 1);
                                }
                            }
                        } else {
                            Toast.makeText(this, "只能预览一次", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        setBaseData(pos);
                        setDetail();
                        if (PreferencesUtils.isOne(unitid + "") == 0) {
                            if (detail != null) {
                                daojishi = System.currentTimeMillis() + previewTime * 60 * 1000;
                                type = "0";
                                goToDoWorkActivity(detail);
                                PreferencesUtils.setIsOne(unitid + "", 1);
                            }
                        } else {
                            Toast.makeText(this, "只能预览一次", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (tvStartPreview.getText().toString().equals("已预览")) {
                    Toast.makeText(this, "只能预览一次", Toast.LENGTH_LONG).show();
                } else {
                    // Any other label, such as view paper, opens the exam for viewing only.
                    StudentWorkFragment.job_status = 1;
                    if (detail != null) {
                        daojishi = System.currentTimeMillis() + previewTime * 60 * 1000;
                        type = "110";
                        goToDoWorkActivity(detail);
                    }
                }
                break;
            case R.id.tv_buy_couse:
                // Reuses this screen's intent, so its extras travel along, then closes this
                // screen. book_id is only set for locked courses, which is when the buy button
                // shows.
                intent = getIntent();
                intent.setClass(this, TeachingAuxiliaryActivity.class);
                intent.putExtra("bookid", Integer.valueOf(book_id));
                intent.putExtra("type", 1127);
                startActivity(intent);
                finish();
                break;
            case R.id.make_sure:
                ll.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the upload request from submitTask. Two sentences scored 3.5 and 4 send score 7.5,
     * and taskNum is set to the same total.
     */
    public Map<String, Object> getExreciseDataMap() {
        double total = 0;
        for (int i = 0; i < submitTask.size(); i++) {
            BestSentenceBean sentence = submitTask.get(i);
            total += sentence.getMyNumDouble();
        }
        taskNum = total;
        Map<String, Object> datamap = new HashMap<>();
        datamap.put("uid", uerInfo.getUid());
        datamap.put("exercise_id", practice_id);
        datamap.put("score", total);
        datamap.put("format", "mp3");
        datamap.put("percent", "100");
        // The stored total time is in milliseconds and is sent in seconds.
        datamap.put("spend_time", unitDao.getTotalTime(unitid) / 1000);
        List<Map> list = new ArrayList<>();
        for (int i = 0; i < submitTask.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            BestSentenceBean sentence = submitTask.get(i);
            map.put("quiz_id", String.valueOf(sentence.getHw_quiz_id()));
            map.put("sentence_id", String.valueOf(sentence.getSentenceID()));
            map.put("score", String.valueOf(sentence.getMyNumDouble()));
            // words_score is sent as a JSON array parsed from the saved text, and an empty text
            // sends an empty array.
            if (TextUtils.isEmpty(sentence.getTextColor())) {
                map.put("words_score", JSON.parseArray("[]"));
            } else {
                map.put("words_score", JSON.parseArray(sentence.getTextColor()));
            }
            Log.e("submitTask", sentence.getTextColor() + "--");
            map.put("mp3", TextUtils.isEmpty(sentence.getChishengNetAddress()) ? "" : sentence.getChishengNetAddress());
            map.put("seconds", String.valueOf(sentence.getMyVoiceTime()));
            list.add(map);
        }
        datamap.put("sentences", list);
        return datamap;
    }

    @Override
    public void onLoadSuccess(int engineType) {
    }

    @Override
    public void onLoadError() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes any guide overlay, so it doesn't stay over the next screen.
        UserFirstUse.removeView();
        // Restores full opacity to the title background, which details mode set to 0.
        catalog_result_title.getBackground().setAlpha(255);
    }

    @Override
    protected void onResume() {
        // Re-reads the answered and previewed flags when returning from the exam screen and
        // updates the buttons to match.
        super.onResume();
        if (GlobalParams.isWorkType == 2) {
            if (!isVip && tvStartPreview != null) {
                if (PreferencesUtils.isAnserOne(job_id) != 0) {
                    llShuoming.setVisibility(View.GONE);
                    tvStartAnswer.setVisibility(View.GONE);
                    // An answered job keeps only a view-paper button. Every other start button is
                    // hidden.
                    if (tvStartPreview.getText().toString().trim().equals("查看试卷")) {
                        tvStartPreview.setVisibility(View.VISIBLE);
                    } else {
                        tvStartPreview.setVisibility(View.GONE);
                    }
                } else if (PreferencesUtils.isOne(job_id) != 0) {
                    tvStartPreview.setText("已预览");
                    tvStartPreview.setBackgroundResource(R.drawable.bg_exam_catalog_look_gay_shap);
                }
            }
        } else {
            if (tvStartPreview != null && PreferencesUtils.isOne(unitid + "") != 0) {
                tvStartPreview.setText("已预览");
                tvStartPreview.setBackgroundResource(R.drawable.bg_exam_catalog_look_gay_shap);
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscriber registered in toStart, and the receiver too, but
        // only when unit mode created it.
        EventBus.getDefault().unregister(this);
        if (detailChangeReceiver != null) {
            unregisterReceiver(detailChangeReceiver);
        }
    }

    /**
     * EventBus calls this on the main thread with the Bundle the exam screen posts. Bundles that
     * carry typewx are ignored, apart from the dialog being shown and hidden.
     */
    public void onEventMainThread(Bundle data) {
        showMyprogressDialog();
        if (data != null && data.getString("typewx") == null) {
            hideMyprogressDialog();
            double score = Double.valueOf(data.getDouble("score"));
            score = (double) Math.round(score * 10) / 10;
            // Class mode refetches the catalog (70) to pick up the new score. Other modes show the
            // rounded score straight away.
            if (!TextUtils.isEmpty(mCid) && !TextUtils.isEmpty(mGid) && !TextUtils.isEmpty(mSid)) {

                middle.getWorkCatalog(uerInfo.getUid(), job_id, stu_job_id, 2);
            } else {
                commit_score.setText(score + "");
            }
            // Milliseconds are rounded to the nearest second: 61,499 gives 61 and 61,500 gives 62.
            // A missing value (-1) gives 0.
            spendtime = (data.getLong("spend_time", -1) + 500) / 1000;
            String time = (WorkCatalogUtils.getSpeendTimeStr(String.valueOf(spendtime)));
            if (isVip) {
                setHeadLayoutGone(false);
                catalog_result.setVisibility(View.VISIBLE);
            } else {
                setHeadLayoutGone(true);
            }
            backType = data.getInt("type");
            // type 0 means the answers were saved but not uploaded, so the unit switches to its
            // in-progress state and the detail is rebuilt.
            if (backType == 0) {
                spend_time.setText(time.equals("") ? "0" : time);
                tvBestScore.setText("耗时：");
                tvScoreTime.setText("测评题总分:");
                tvUpload.setText("上传提交");
                setDetail();
                commit_time.setText(scoreAll + "");
                tvStartAnswer.setVisibility(View.VISIBLE);
                tvStartAnswer.setText("继续答题");
                tv_more.setText("该教辅目录");
                llShuoming.setVisibility(View.VISIBLE);
                tvStartPreview.setVisibility(View.INVISIBLE);
            } else if (backType == 1) {
                // type 1 means the homework was submitted: ranking becomes available and the award
                // notice is requested.
                tvUpload.setText("查看排名");
                spend_time.setText(time.equals("") ? "0" : time);
                new GoldAwardMiddle(this, this).getGoldTui(1);
            } else if (backType == 2) {
                // type 2 means the exercise was uploaded. lookExre = 2 makes view-exercise
                // refetch, and the preview flag is reset for the next attempt.
                lookExre = 2;
                setDetail();
                setHeadLayoutGone(false);
                catalog_result.setVisibility(View.VISIBLE);
                tvStartAnswer.setText("开始答题");
                PreferencesUtils.setIsOne(unitid + "", 0);
                tvStartPreview.setText("开始预览");
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    tvStartPreview.setBackgroundResource(R.drawable.bg_exam_catalog_look_teacher);
                } else {
                    tvStartPreview.setBackgroundResource(R.drawable.bg_exam_catalog_look_shap);
                }
                tv_more.setText("更多设置");
                tvUpload.setText("查看练习");
                tvBestScore.setText("历史最高分:");
                // The key is read as "base_sore", so it must match the one the exam screen writes.
                double maxScore = data.getDouble("base_sore");
                double commitScore2 = (double) Math.round(maxScore * 10) / 10;
                spend_time.setText("" + commitScore2);
                tv_desc_score.setText("该测评总分为" + scoreAll + "分。");
                tvScoreTime.setText("最近提交时间:");
                commit_time.setText(data.getString("commit_time"));


            } else {
                tv_desc_score.setText("该测评总分为" + scoreAll + "分。");
            }

        }
        // Hides the dialog on every path, including ignored events, then offers the view-exercise
        // guide.
        hideMyprogressDialog();
        showLook();
    }

    /**
     * Listens for "dorbevo.detail.chang". It reloads the unit and detail, then maps the
     * "alltime"/"allnum" extras to 1 when true and 2 when false or absent.
     */
    class DetailChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // setBaseData overwrites both limits from the unit, so they are set after the reload
            // to let the broadcast's values win.
            setBaseData(pos);
            setDetail();
            if (intent.getBooleanExtra("alltime", false)) {
                timeLimit = 1;
            } else {
                timeLimit = 2;
            }
            if (intent.getBooleanExtra("allnum", false)) {
                numLimit = 1;
            } else {
                numLimit = 2;

            }
        }
    }

    /**
     * One entry per locally stored sentence, rebuilt by setDetail. Static, so whichever screen
     * last ran setDetail decides what getExreciseDataMap sends.
     */
    public static List<BestSentenceBean> submitTask = new ArrayList<>();
    private int totalTime;
    /**
     * Static VIP flag, set from the class match, the homework bundle or class mode, and read when
     * choosing buttons and start paths.
     */
    public static boolean isVip;
    private boolean isDone;
    public static String mGid;

    private String job_id;
    public static String mSid;
    /**
     * Static drill flag from the homework bundle. It is never reset here, so it carries over to
     * the next time the screen opens.
     */
    public static boolean mIsDrill = false;
    private boolean mDetailsBoolen;
    /**
     * Static class id. Together with mSid and mGid it selects class mode and its daily ranking.
     */
    public static String mCid;
    private String taskName;
    private boolean evaluated;
    /**
     * Head image height in pixels, measured after layout and used to scale the title fade.
     */
    private int mImageViewHeight;
    public String mUrl;

}
