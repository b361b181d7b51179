/*
 * Shows one daily exercise and lets the student start or review it. On start it reads the job ids
 * from the launching intent, asks WorkCatalogMiddle for the catalog and the task detail, and fills
 * the score and time views from a locally saved exercise record. Server replies arrive in
 * onSuccess, keyed by request code: they fill the quiz labels, keep the detail for the start
 * button and pick a voice engine. Each image button sets static flags that other screens read,
 * then opens DoExamActivity with the fresh detail or the saved record.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.BRIMELOR.utils.UIUtils;
import com.BRIMELOR.voiceengine.OnSpeechEngineLoaded;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.ChooseengineBean;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.HomeWorkCatlogBean;
import me.dorbevo.talk.android.phone.bean.HomeWorkCatlogQuiz;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.dao.Quiz;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.middle.WorkCatalogMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;

public class DayDayTi extends BaseStudentActivity implements OnSpeechEngineLoaded {
    @Bind(R.id.iv_start_lianxi)
    ImageView ivStartLianxi;
    @Bind(R.id.iv_huikan)
    ImageView ivHuikan;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_scro)
    TextView tv_scro;
    @Bind(R.id.tv_ti_type)
    TextView tv_ti_type;
    @Bind(R.id.commit_score)
    TextView commit_score;
    @Bind(R.id.tv_time)
    TextView tv_time;
    /**
     * detail is set only by the detail reply and gates the start button; detailHui is the saved
     * record from preferences and gates the review button.
     */
    private DetailNew detail;
    private DetailNew detailHui;
    private String job_id;
    private String stu_job_id;
    private WorkCatalogMiddle middle;
    private LoginBean.DataEntity uerInfo;
    /**
     * Stays 0 unless the first catalog quiz has type video dubbing; it is passed to the exam
     * screen either way.
     */
    private long quiz_id;
    /**
     * Grows by one entry per catalog reply, and the whole list goes to the exam screen.
     */
    private ArrayList<String> quiz_type = new ArrayList<>();
    private int voiceEngineOption=-1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_day_ti;
    }

    @Override
    protected void toStart() {
        title_tv.setText("每日一题");
        // stu_job_id must parse as an integer; otherwise Integer.valueOf throws before any request
        // is sent.
        job_id = getIntent().getStringExtra("job_id");
        stu_job_id = getIntent().getStringExtra("stu_job_id");
        uerInfo = UserUtil.getUerInfo(this);
        middle = new WorkCatalogMiddle(this, this);
        showMyprogressDialog();
        middle.getWorkCatalog(uerInfo.getUid(), job_id, Integer.valueOf(stu_job_id), 3);
        middle.getTaskNewDetail(uerInfo.getUid(), Integer.valueOf(stu_job_id), job_id);

        // Fills the record views before any reply arrives; onResume repeats this each time the
        // screen returns to the front.
        setData();
        // A nonzero ENGINE_CHOOSE means a choice is already stored, so the engine is built at
        // once. Otherwise the choice is fetched, and the request code 60 reply calls creatEngine.
        if (VoiceEngCreateUtils.ENGINE_CHOOSE != 0) {
            creatEngine();
        } else {
            middle.sendEngCreate(1);
        }
    }

    @Override
    public void initView() {

    }

    private double taskNum = 0;

    @Override
    public void setData() {
        // Resetting the sum keeps repeated setData calls from adding the same scores again.
        taskNum = 0;
        detailHui = PreferencesUtils.getExerciseInfo();
        // A saved record whose job id matches neither job_id nor stu_job_id is dropped, so this
        // screen shows no score for it.
        if (detailHui != null && (!job_id.equals(detailHui.getJob_id()) && !stu_job_id.equals(detailHui.getJob_id()))) {
            detailHui = null;
        }

        if (detailHui == null) {
            commit_score.setText("暂无");

            tv_time.setText("暂无练习记录");
            ivStartLianxi.setImageResource(R.mipmap.star_lianxi_one);

        } else {

            // Sums every item's score across all groups, then rounds to one decimal: a sum of 7.25
            // gives Math.round(72.5) = 73, shown as 7.3.
            for (int i = 0; i < detailHui.getData().size(); i++) {
                for (int g = 0; g < detailHui.getData().get(i).getList().size(); g++) {
                    taskNum = taskNum + detailHui.getData().get(i).getList().get(g).getStu_score();
                }
            }
            double roundedScore = Math.round(taskNum * 10) / 10.0;
            commit_score.setText(roundedScore + "");
            tv_time.setText("最近练习时间：" + detailHui.getTime());
            ivStartLianxi.setImageResource(R.mipmap.star_lianxi);
            ivHuikan.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        setData();
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        switch (requestCode) {
            case 70:                    //work catalog
                hideMyprogressDialog();
                Log.e("WorkCatalogMiddle", JSON.toJSONString(result));
                // Only the catalog reply hides the progress dialog; the detail reply leaves it
                // showing.
                addDirectoryDB(result);


                break;
            case 180:                    //详情
                // detail is stored whatever its status, so the start button works even when status
                // is 0 and the server message is shown as a toast.
                detail = (DetailNew) result;
                if (detail.getStatus() == 1) {
                    detail.getData().get(0).getList().get(0).getStu_score();
                } else if (detail.getStatus() == 0) {
                    UIUtils.showToastSafe(detail.getMsg());
                }
                break;

            case 60:                    //voice engine choice
                ChooseengineBean bean = (ChooseengineBean) result;
                // Statuses 1 and 2 carry an engine value; on any other status the engine is still
                // created from the earlier option.
                if (bean.getStatus() == 1 || bean.getStatus() == 2) {
                    voiceEngineOption = bean.getData().getEngine();
                    Log.e("engine", "onSuccess:engine---> "+ voiceEngineOption);
                }
                creatEngine();
                break;
        }
    }

    /**
     * Maps the shared ENGINE_CHOOSE to a recorder option. On the first choice, option 1 stores 1,
     * and any other value (such as the initial -1) stores 2 and gives option 0. Later calls reuse
     * the stored value: 1 gives option 1 and 2 gives option 0.
     */
    private void creatEngine(){
        int voiceEngineOp=0;
        if (VoiceEngCreateUtils.ENGINE_CHOOSE == 0) {
            voiceEngineOp = (voiceEngineOption == 1) ? 1 : 0;
            if (voiceEngineOp == 1) {
                VoiceEngCreateUtils.ENGINE_CHOOSE = 1;
            } else {
                VoiceEngCreateUtils.ENGINE_CHOOSE = 2;
            }
        } else if (VoiceEngCreateUtils.ENGINE_CHOOSE == 1) {
            voiceEngineOp = 1;
        } else if (VoiceEngCreateUtils.ENGINE_CHOOSE == 2) {
            voiceEngineOp = 0;
        }
        VoiceEngCreateUtils.createEnginAndAIRecorder(this, voiceEngineOp);
    }

    private void addDirectoryDB(Object result) {
        HomeWorkCatlogBean bean = (HomeWorkCatlogBean) result;
        // Only a status 1 reply with data is used, and only the first quiz is read, so the quiz
        // list must not be empty.
        if (bean != null && bean.getData() != null && bean.getStatus() == 1) {
            List<HomeWorkCatlogQuiz> quizs = bean.getData().getHomework().getQuizs();
            bean.getData().getHomework();
            new Quiz();

            HomeWorkCatlogQuiz qu = quizs.get(0);
            quiz_type.add(qu.getQuiz_type());
            if (qu.getQuiz_type().equals("video dubbing")) {
                quiz_id = Long.valueOf(qu.getQuiz_id());
            }
            // The first of listen, write, reading and repeat with a nonzero quiz id picks the
            // label; if none match, both views keep their earlier text.
            if (qu.getListen().getHw_quiz_id() != 0) {
                tv_ti_type.setText("听力");
                tv_scro.setText(qu.getScore_proportion());
            } else if (qu.getWrite().getHw_quiz_id() != 0) {
                tv_ti_type.setText("表述");
                tv_scro.setText(qu.getScore_proportion());
            } else if (qu.getReading().getHw_quiz_id() != 0) {
                tv_ti_type.setText("朗读");
                tv_scro.setText(qu.getScore_proportion());
            } else if (qu.getRepeat().getHw_quiz_id() != 0) {
                tv_ti_type.setText("跟读");
                tv_scro.setText(qu.getScore_proportion());
            }
            tv_type.setText(qu.getName());
        }
    }

    /**
     * A tap does nothing until its source exists: the server detail for start, the saved record
     * for review. The two branches set different static type and job_status values.
     */
    @OnClick({R.id.iv_start_lianxi, R.id.iv_huikan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start_lianxi:
                if (detail != null) {
                    StudentWorkFragment.job_status = 0;
                    ExamCatalogActivity.type = "1";
                    ExamCatalogActivity.isVip = true;
                    goToDoWorkActivity(detail);
                }
                break;
            case R.id.iv_huikan:
                if (detailHui != null) {
                    ExamCatalogActivity.type = "11";
                    StudentWorkFragment.job_status = 1;
                    goToDoWorkActivity(detailHui);
                }
                break;
        }
    }

    /**
     * Sets the shared work type, then passes the quiz id, detail, ids, type list and a fixed
     * allowTime of 1000 to DoExamActivity; stu_job_id is parsed to a long here.
     */
    public void goToDoWorkActivity(DetailNew myDetail) {
        GlobalParams.isWorkType = 2;

        Intent intent = new Intent(DayDayTi.this, DoExamActivity.class);
        intent.putExtra("quiz_id", quiz_id);
        intent.putExtra("detail", myDetail);
        intent.putExtra("stu_job_id", Long.valueOf(stu_job_id));
        intent.putExtra("quiz_type", quiz_type);
        intent.putExtra("allowTime", 1000L);
        intent.putExtra("job_id", job_id);
        startActivity(intent);
    }


    @Override
    public void onLoadSuccess(int engine) {

    }

    @Override
    public void onLoadError() {

    }
}
