/*
 * Runs a microphone check before an exam. While the user holds the record area, a speech engine
 * records the shown sentence and scores it; a score of 30 or more sets flag and greys out the
 * record area. The start button opens DoExamActivity only after that, passing on the extras read
 * in toStart. A score can arrive through getScore or onResult, because util.start is given this
 * activity as both callbacks. Both paths draw the same result. isTouchDown and flag are the state
 * shared between the touch handler and these callbacks.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.BRIMELOR.base.AIRecorderDetails;
import com.BRIMELOR.net.NetworkUtil;
import com.BRIMELOR.utils.JSONUtils;
import com.BRIMELOR.utils.UIUtils;
import com.BRIMELOR.voiceengine.EngOkCallBack;
import com.lanvatia.bean.AIError;
import com.xs.BaseSingEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.utils.MediaPathUtils;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.StringUtil;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.view.LoudView;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngineUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备测试页面
 */
public class DeviceTestActivity extends BaseAppCompatActivity implements EngOkCallBack,BaseSingEngine.ResultListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.goback)
    ImageView gobackImg;
    @Bind(R.id.rl_record_voice)
    RelativeLayout recordVoiceRl;
    @Bind(R.id.rl_testdevice_recordbg)
    RelativeLayout testDeviceRecbgRl;
    @Bind(R.id.ll_test_content)
    LinearLayout testContentLl;
    @Bind(R.id.tv_testdevice_content)
    TextView testDeviceContentTv;
    /**
     * startChange and stopChange bracket the recording, so this view animates only while the
     * record area is held.
     */
    @Bind(R.id.lv_testdevice_loudView)
    LoudView testDeviceloudView;
    @Bind(R.id.btn_start_test)
    Button startTestBtn;
    @Bind(R.id.tv_test_sentence)
    TextView testSentenceTv;
    @Bind(R.id.ll_test_result)
    LinearLayout testResultLl;
    @Bind(R.id.ivVoice)
    ImageView voiceImg;
    @Bind(R.id.tvDuration)
    TextView durationTv;
    @Bind(R.id.iv_test_result)
    ImageView testResultImg;
    @Bind(R.id.tv_test_result)
    TextView testResultTv;
    @Bind(R.id.ll_test_desc)
    LinearLayout testDescLl;


    //判断是否有设备问题，通过测试才可进入做题
    private boolean flag = false;
    /**
     * These values are read from the launching intent in toStart and forwarded unchanged to
     * DoExamActivity once the test passes; allowTime is used only to compute the exam deadline.
     */
    private DetailNew detail;
    private ArrayList<String> quiz_type;
    private Long quiz_id;
    private Long stu_job_id;
    /**
     * Created lazily on the first press and reused for every later recording.
     */
    private VoiceEngineUtils util;
    private int voiceEngineOption = -1;
    /**
     * Becomes the sentence shown in testSentenceTv, which setEventDown later reads back as the
     * reference text.
     */
    private String content = "hello world";
    private Long allowTime;
    private String job_id="";
    /**
     * Flipped on each ACTION_DOWN and cleared on UP, CANCEL and every result or failure callback.
     * A press therefore starts recording only when the previous one has been reset.
     */
    private boolean isTouchDown = false;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_test;
    }

    @Override
    protected void toStart() {
        // Clears the shared static typeNew before this screen uses the engine.
        VoiceEngCreateUtils.typeNew = "";
        titleTv.setText("测试设备");
        Intent intent = this.getIntent();
        if (intent != null) {
            detail = (DetailNew) intent.getSerializableExtra("detail");
            quiz_type = intent.getStringArrayListExtra("quiz_type");
            // Missing long extras default to -1. Missing string extras such as job_id come back as
            // null, replacing the "" default.
            quiz_id = intent.getLongExtra("quiz_id", -1);
            stu_job_id = intent.getLongExtra("stu_job_id", -1);
            job_id = intent.getStringExtra("job_id");
            allowTime = intent.getLongExtra("allowTime",-1);
        }
        testSentenceTv.setText(content);
    }

    @OnTouch(R.id.rl_record_voice)
    public boolean recordVoiceOnTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starting from false, a press makes this true and recording starts. If an earlier
                // press was never reset, this press flips it back to false and does nothing.
                isTouchDown = !isTouchDown;
                if(isTouchDown){
                    // Stops any voice playback first, so it does not overlap the new recording.
                    New_VoiceUtils.getInstance().setIsClickForEx(true);
                    New_VoiceUtils.stopVoice();
                    downRelativeLayout();

                    if(util == null){
                        util = new VoiceEngineUtils(this,UserUtil.getUid());
                    }
                    // The recording animation above runs even offline, but the engine starts only
                    // when a network is present; otherwise only a toast appears.
                    if (NetworkUtil.checkNetwork(this)) {
                        setEventDown();
                    } else {
                        UIUtils.showToastSafe("网络异常，请检查网络");
                    }
                }

                break;
            // UP and CANCEL both stop the helper and the shared engine. Whichever engine is
            // recording ends, and its score comes back through getScore or onResult.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                New_VoiceUtils.getInstance().setIsClickForEx(false);
                isTouchDown = false;
                if(util  != null){
                    util.stop();
                }
                if(VoiceEngCreateUtils.xsEngine != null){
                    VoiceEngCreateUtils.xsEngine.stop();
                }
                upRelativeLayout();
                break;
        }
        // Always consumes the event, which keeps later events of this gesture coming to this view.
        return true;
    }

    /**
     * Shows the scoring text at once and restores the idle layout 1000 ms later. The no-argument
     * Handler posts to the thread that created it, which here is the UI thread handling the touch.
     */
    private void upRelativeLayout(){
        testDeviceContentTv.setText("正在评分中...");
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                testDeviceloudView.stopChange();
                recordVoiceRl.setBackgroundResource(R.drawable.corner_white);
                testDeviceRecbgRl.setVisibility(View.GONE);
                startTestBtn.setVisibility(View.VISIBLE);
            }
        },1000);
    }

    /**
     * Sends the current sentence under the key "centence" with the media path from MediaPathUtils.
     * The activity is passed as both result listeners.
     */
    private void setEventDown() {
        Map<String,Object> map = new HashMap<>();
        String sentence = testSentenceTv.getText().toString();
        map.put("centence",sentence);
        util.start(sentence, MediaPathUtils.getPath(), "001", 0, map,this,this);
    }

    private void downRelativeLayout() {
        testDeviceloudView.startChange();
        recordVoiceRl.setBackgroundResource(R.drawable.corner_white);
        testDeviceRecbgRl.setVisibility(View.VISIBLE);
        startTestBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_start_test})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_start_test:
                // flag becomes true only in the passing branch of getScore or onResult.
                if (flag) {
                    ExamCatalogActivity.type = "1";
                    // daojishi is an absolute deadline in milliseconds. For example, allowTime 20
                    // adds 20 × 60 × 1000 = 1,200,000 ms to the current time; a missing allowTime
                    // of -1 gives a deadline one minute in the past.
                    ExamCatalogActivity.daojishi = System.currentTimeMillis()+allowTime*60*1000l;
                    Intent intent = new Intent(DeviceTestActivity.this, DoExamActivity.class);
                    intent.putExtra("detail", detail);
                    intent.putExtra("quiz_type", quiz_type);
                    intent.putExtra("quiz_id", quiz_id);
                    intent.putExtra("stu_job_id", stu_job_id);
                    intent.putExtra("job_id",job_id);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the exam does not return
                    // to the test.
                    finish();
                } else {
                    Toast.makeText(context,"请先通过设备测试，以免影响您的测评成绩！",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void getScore(String overall, final String path, String content, int index, List<AIRecorderDetails> aiRecorderDetailsOld, Map<String, Object> holderObj) {
        isTouchDown = false;
        Log.e("fuck", "getScore:---> "+ overall);
        Log.e("fuck", "getScore:---> "+ path);
        int score = Integer.parseInt(overall);
        int voiceLen = New_VoiceUtils.getVoiceLength(path);
        // Lengths of 1 to 999 ms are raised to 1000 so they show as one second. Integer division
        // then truncates, so 2500 ms becomes 2, and 0 stays 0.
        if (voiceLen > 0 && voiceLen < 1000) {
            voiceLen = 1000;
        }
        voiceLen /= 1000;
        // Four spaces plus one pair of padding characters per second, capped at five pairs. For
        // example, 3 s gives three pairs and the text ends in 3", while 8 s still gets five pairs.
        StringBuilder builder = new StringBuilder("    ");
        for (int i = 0; i < voiceLen; i++) {
            if(i>=5){
                break;
            }
            builder.append("　 ");
        }
        testDescLl.setVisibility(View.GONE);
        testResultLl.setVisibility(View.VISIBLE);
        testContentLl.setBackgroundColor(Color.parseColor("#ffffff"));

        durationTv.setText(builder.toString() + voiceLen + "\"");
        // At 30 or above, removing the touch listener disables the record area, so a passed test
        // cannot be retaken. Below 30 the listener stays, so the user can record again.
        if (score >= 30) {
            testResultImg.setImageResource(R.mipmap.yes);
            testResultTv.setText("测试通过，请点击“测试开始”开始答题。");
            testResultTv.setTextColor(Color.parseColor("#5BB85D"));
            startTestBtn.setBackgroundResource(R.drawable.btn_green_shap);
            recordVoiceRl.setBackgroundResource(R.drawable.btn_gray_shap);
            recordVoiceRl.setOnTouchListener(null);
            flag = true;
        } else {
            testResultImg.setImageResource(R.mipmap.no);
            testResultTv.setText("测试不通过，请检查设备后重新测试。");
            testResultTv.setTextColor(Color.parseColor("#DA5550"));
        }
        // path is final so this listener can replay the scored recording when the duration label
        // is tapped.
        durationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                New_VoiceUtils.getInstance().startVoiceFile(new File(StringUtil.getShowText(path)));
            }
        });
    }

    @Override
    public void faild(String result, final String mediapath, final String content, int index, String s, Map<String, Object> holderObj) {
        isTouchDown = false;
        // The error details in s are parsed as AIError. When that yields null, a generic failure
        // toast is shown instead of an error number.
        AIError aiError = JSONUtils.readValue(s, AIError.class);
        if(aiError != null){
            UIUtils.showToastSafe("评分失败,错误编号=" + aiError.getErrId());
        }else{
            UIUtils.showToastSafe("评分系统故障,请尝试重新进入");
        }
    }

    @Override
    public void onEnd(int i, String s) {
        // A nonzero i is treated as an engine failure. The reset and toast are posted to the UI
        // thread.
        if (i != 0) {
            //引擎异常,请重新进入
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    isTouchDown = false;
                    UIUtils.showToastSafe("评分系统故障,请重新尝试进入页面");
                }
            });
        }
    }

    @Override
    public void onUpdateVolume(int i) {

    }

    @Override
    public void onFrontVadTimeOut() {

    }

    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int i) {

    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onPlayCompeleted() {

    }

    /**
     * Callback from the BaseSingEngine ResultListener. The UI work is wrapped in runInMainThread,
     * and it repeats the getScore display so either engine gives the same result screen.
     */
    @Override
    public void onResult(JSONObject result) {
        isTouchDown = false;
        Log.e("FUCK", "result->" + result.toString());
        final JSONObject obj = result;
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                String score = "";
                try {
                    // The score is read from result.overall. If that field is missing, the
                    // exception is logged and the screen is left unchanged.
                    score = obj.getJSONObject("result").getString("overall");
                    Log.e("FUCK","onResult-->overall-->"+score);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // The recording path comes from the shared static xsEngine, not from the result
                // object.
                final String path = VoiceEngCreateUtils.xsEngine.getWavPath();
                int voiceLen = New_VoiceUtils.getVoiceLength(path);
                if (voiceLen > 0 && voiceLen < 1000) {
                    voiceLen = 1000;
                }
                voiceLen /= 1000;
                StringBuilder builder = new StringBuilder("    ");
                for (int i = 0; i < voiceLen; i++) {
                    if(i>=5){
                        break;
                    }
                    builder.append("　 ");
                }
                durationTv.setText(builder.toString() + voiceLen + "\"");
                testDescLl.setVisibility(View.GONE);
                testResultLl.setVisibility(View.VISIBLE);
                testContentLl.setBackgroundColor(Color.parseColor("#ffffff"));

                // Same 30-point threshold as getScore. The score string must be whole-number text,
                // or parseInt throws.
                int scorei = Integer.parseInt(score);
                if (scorei >= 30) {
                    testResultImg.setImageResource(R.mipmap.yes);
                    testResultTv.setText("测试通过，请点击“测试开始”开始答题。");
                    testResultTv.setTextColor(Color.parseColor("#5BB85D"));
                    startTestBtn.setBackgroundResource(R.drawable.btn_green_shap);
                    recordVoiceRl.setBackgroundResource(R.drawable.btn_gray_shap);
                    recordVoiceRl.setOnTouchListener(null);
                    flag = true;
                } else {
                    testResultImg.setImageResource(R.mipmap.no);
                    testResultTv.setText("测试不通过，请检查设备后重新测试。");
                    testResultTv.setTextColor(Color.parseColor("#DA5550"));
                }
                durationTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        New_VoiceUtils.getInstance().startVoiceFile(new File(StringUtil.getShowText(path)));
                    }
                });
            }
        });
    }

}
