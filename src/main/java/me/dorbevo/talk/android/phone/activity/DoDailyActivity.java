/*
 * Lets the user record themselves reading one stored sentence, scores the recording with a speech
 * engine, saves the result and shows it in a score popup. toStart reads the intent extras and
 * fills the views, and setData then asks the server which engine to use, which onSuccess creates.
 * A press on the record button starts recording after a short delay, and a release stops it.
 * Scores arrive through the callback built in startRecord or through onResult. Both persist
 * dailyBean, then upload it when it beats max or else show the popup, and the upload reply also
 * ends in the popup.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.BRIMELOR.ENGlobalParams;
import com.BRIMELOR.base.AIRecorderDetails;
import com.BRIMELOR.net.NetworkUtil;
import com.BRIMELOR.prompt.dialog.MyProgressDialog;
import com.BRIMELOR.utils.JSONUtils;
import com.BRIMELOR.utils.LogUtils;
import com.BRIMELOR.utils.UIUtils;
import com.BRIMELOR.voiceengine.EngOkCallBack;
import com.BRIMELOR.voiceengine.OnSpeechEngineLoaded;
import com.lanvatia.LanvatiaGlobalParams;
import com.lanvatia.bean.AIError;
import com.lanvatia.utils.LanvatiaCreateUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xs.BaseSingEngine;
import com.xs.utils.AiUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.ChooseengineBean;
import me.dorbevo.talk.android.phone.bean.DailyUploadBean;
import me.dorbevo.talk.android.phone.dao.DailyBean;
import me.dorbevo.talk.android.phone.dao.DaoUtils;
import me.dorbevo.talk.android.phone.db.bean.ErrorBean;
import me.dorbevo.talk.android.phone.db.mdao.MErrorBeanDao;
import me.dorbevo.talk.android.phone.middle.ErrorMiddle;
import me.dorbevo.talk.android.phone.middle.WorkCatalogMiddle;
import me.dorbevo.talk.android.phone.utils.BitmapUtil;
import me.dorbevo.talk.android.phone.utils.FileUtil;
import me.dorbevo.talk.android.phone.utils.MediaPathUtils;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.TextColorUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.view.LoudView;
import me.dorbevo.talk.android.phone.view.ReversalView;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngineUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This instance is the engine result listener, the click listener for the popup buttons and the
 * engine-load listener at once, so callbacks from all of these share its fields, such as
 * dailyBean, max and the progress dialog.
 */
public class DoDailyActivity extends BaseStudentActivity implements BaseSingEngine.ResultListener, View.OnClickListener, OnSpeechEngineLoaded {
    private MyProgressDialog pd;
    @Bind(R.id.goback)
    ImageView goback;//返回
    @Bind(R.id.image)
    ImageView image;//版本图标
    @Bind(R.id.title_tv)
    TextView title_tv;//标题
    @Bind(R.id.more)
    TextView more;//更多
    @Bind(R.id.title_right)
    RelativeLayout title_right;
    @Bind(R.id.tvContent)
    TextView tvContent;//清单内容
    @Bind(R.id.ivVoice)
    ImageView ivVoice;//播放音频
    @Bind(R.id.tvDuration)
    TextView tvDuration;//语音时长
    @Bind(R.id.rlScore)
    ReversalView rlScore;//分数布局
    @Bind(R.id.llRecordBtn)
    LinearLayout llRecordBtn;//录音按钮
    @Bind(R.id.llWorkContent)
    LinearLayout llWorkContent;//内容布局
    @Bind(R.id.rl_dowork_recordbg)
    RelativeLayout rl_dowork_recordbg;//背景
    @Bind(R.id.tv_dowork_content)
    TextView tv_dowork_content;
    @Bind(R.id.lv_dowork_loudView)
    LoudView lv_dowork_loudView;//效果
    @Bind(R.id.rlRoot)
    public View rlRoot;
    /**
     * A new popup is created by each showPopScore call, and the two popup buttons handled in
     * onClick dismiss the most recent one.
     */
    private PopupWindow scorePop;//评分弹窗布局
    /**
     * Best score reported by the server after an upload. It stays 0 until successFromMid sees
     * status 1, and it is returned to the caller when the screen closes.
     */
    private double maxscore;//最好成绩
    /**
     * The caller's previous best as text from the intent. It must hold a number, because every
     * score comparison parses it with Double.parseDouble. showPopScore replaces it with maxscore
     * after a new best.
     */
    private String max;
    /**
     * This flag is not set from finger state: a press sets it to true, and the delayed release
     * handler or a second press clears it.
     */
    private boolean isTouchDown = false; //是否按下标记
    /**
     * When true, the first popup that does not beat the best hides tv_behind_l. showPopScore then
     * clears the flag, so later popups show that line.
     */
    boolean isFirst;
    /**
     * Set by showPopScore. It is true only when the shown score beat max, which turns btn_bottom1
     * into a share button, and the back button returns it to the caller.
     */
    private boolean buttonOption;
    /**
     * Submit time from the last successful upload reply. It is null until one arrives.
     */
    private String time;

    /**
     * The theme follows the stored user role: role 1 gets AppTheme and every other role gets
     * AppTheme1. setTheme runs here, before the layout id is returned.
     */
    @Override
    protected int getLayoutId() {
        //皮肤选择
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppTheme1);
        }
        return R.layout.activity_do_daily;
    }

    /**
     * Key of the exercise row, read from the intent in setData. It defaults to 0 when the extra is
     * missing.
     */
    private long daily_id;//清单值
    /**
     * Loaded once in setData and updated in place by every scoring result. The record button, the
     * popup and the upload all read it directly, so a row must exist for daily_id.
     */
    private DailyBean dailyBean;//作业内容实体类

    /**
     * The order matters: downloadDao and middle must exist before setData, which sends the engine
     * request through middle, and the intent extras are read before any result can be compared.
     */
    @Override
    protected void toStart() {
        // typeNew is a static field, so the value set here stays in effect after this screen
        // closes.
        VoiceEngCreateUtils.typeNew = "100";
        downloadDao = new MErrorBeanDao(this);
        middle = new WorkCatalogMiddle(this, this);
        max = getIntent().getStringExtra("max");
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        initView();
        setData();
        regToWx();
    }

    /**
     * 注册到微信
     */
    public void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        API = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
        //将应用的appId注册到微信
        API.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void initView() {
        // The result area starts hidden and is shown by setResultScore only when a positive score
        // is already stored.
        llWorkContent.setVisibility(View.INVISIBLE);
        title_tv.setText("每日一练详情");
        more.setVisibility(View.INVISIBLE);
        image.setVisibility(View.GONE);
    }

    /**
     * 获取数据库的数据
     */
    @Override
    public void setData() {
        Intent intent = getIntent();
        if (intent != null) {
            daily_id = intent.getLongExtra("daily_id", 0);
        }
        //根据作业的清单数值获取作业的内容
        dailyBean = DaoUtils.getInstance().queryDaily(daily_id);
        // The engine-choice request is sent even when no row was found. onSuccess handles request
        // code 60 by creating the engine, so recording depends on that reply having arrived.
        middle.sendEngCreate(1);
        // setResultScore reads dailyBean without checking it, hence the guard here.
        if (dailyBean != null) {
            setResultScore();
        }
    }

    @Override
    public void setListeners() {
    }

    @OnClick(R.id.goback)
    @Override
    public void onClick(View view) {
        // Handles three sources: the bound back button, and the close and confirm buttons that
        // showPopScore attaches to this listener.
        switch (view.getId()) {
            case R.id.goback:
                // The result code -1 is Activity.RESULT_OK. The best score goes back as text
                // together with the upload time and the current buttonOption, and any playback is
                // stopped before the activity finishes.
                Intent intent = new Intent();
                intent.putExtra("maxscore", String.valueOf(maxscore));
                intent.putExtra("time", time);
                intent.putExtra("buttonOption", buttonOption);
                setResult(-1, intent);
                New_VoiceUtils.stopVoice();
                finish();
                break;
            // This listener is attached only inside showPopScore, right after scorePop's content
            // is built, so scorePop is set whenever this case runs.
            case R.id.img_popup_fork://取消按钮
                scorePop.dismiss();
                break;
            case R.id.btn_bottom1://确定/分享按钮
                // In share mode the popup stays open, because the method returns before the
                // dismiss below.
                if (buttonOption) {
                    String msg = "http://share.example/?";
                    String title = "今天我在伴读每日一练得到了";
                    String description = "伴读App，独有智能评分系统，您口语学习的好帮手";
                    // The query values come from the user info and the last upload reply in
                    // daily_bean. The name and avatar are URL-encoded, and a day count of 0 or
                    // less is sent as 1. For example, days "0" with score 92 gives day=1 and
                    // score=92.
                    msg += "name=" + Uri.encode(UserUtil.getUerInfo(this).getName());
                    msg += "&day=" + (Integer.parseInt(daily_bean.getData().getDays()) > 0 ? daily_bean.getData().getDays() : 1);
                    msg += "&score=" + daily_bean.getData().getScore();
                    title += daily_bean.getData().getScore() + "分，来跟我pk吧";
                    msg += "&avatar=" + Uri.encode(UserUtil.getUerInfo(this).getAvatar());
                    msg += "&percent=" + daily_bean.getData().getPercent();
                    // Flag 1 makes shareWx use the timeline scene rather than a chat session.
                    shareWx(title, description, msg, 1);
                    return;
                }
                scorePop.dismiss();
                break;
        }
    }

    /**
     * The engine choice from the server. creatEngine treats 1 as double scoring, and every other
     * value, including the initial -1, as the other engine.
     */
    private int voiceEngineOption = -1;

    /**
     * 开始录音
     */
    @OnTouch(R.id.llRecordBtn)
    public boolean llRecordBtnOnTouch(View view, MotionEvent event) {
        boolean tmpFlag = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isTouchDown) {
                    isTouchDown = true;
                    LanvatiaGlobalParams.START_LANVATIA = true;
                    New_VoiceUtils.stopVoice();
                    // Recording uses the full sentence text, position 0 and a fixed sentence id,
                    // which the engine hands back in its callback.
                    doDownEvent(0, dailyBean.getSentence_content(), "sentenceID20170818");
                } else {
                    isTouchDown = false;
                    tmpFlag = doUpEvent();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The scoring text is shown on every release, including after a press that already
                // stopped the recording.
                tv_dowork_content.setText("正在评分中...");
                // A Handler created here is bound to the current thread's looper, which is the UI
                // thread for touch events, so the delayed stop runs there.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isTouchDown) {
                            isTouchDown = false;
                            doUpEvent();
                        }
                    }
                }, 1000);
                break;
        }
        return tmpFlag;
    }

    /**
     * Called from onSuccess once the engine choice is known. Option 1 sets ENGINE_CHOOSE to 1 and
     * passes mode 1. Any other option sets ENGINE_CHOOSE to 2 and passes mode 0. Both
     * is_double_score and ENGINE_CHOOSE are static, so they outlive this screen.
     */
    private void creatEngine() {
        GlobalParams.is_double_score = true;//每日一练引擎创建判断
        boolean isDoubleScore;
        if (voiceEngineOption == 1) {
            isDoubleScore = true;
        } else {
            isDoubleScore = false;
        }
        if (isDoubleScore) {
            VoiceEngCreateUtils.ENGINE_CHOOSE = 1;
        } else {
            VoiceEngCreateUtils.ENGINE_CHOOSE = 2;
        }
        VoiceEngCreateUtils.createEnginAndAIRecorder(this, isDoubleScore ? 1 : 0);
    }

    private ErrorBean beanFlag;// 错误数据库实体类
    private MErrorBeanDao downloadDao;//数据库操作
    /**
     * Counts scoring failures that happen while the online engine is marked ready, and decides on
     * which failure that mark is cleared.
     */
    private int count = 0;

    /**
     * Shows the sentence overlay and starts the loudness animation at once, then starts the engine
     * 100 ms later. The parameters are captured by the anonymous Runnable, so they must stay
     * effectively final.
     */
    private void doDownEvent(int currPosition, String content, String sentenceID) {
        //显示背景颜色
        initRelativeLayout();
        lv_dowork_loudView.startChange();
        UIUtils.postDelayed(new Runnable() {

            @Override
            public void run() {
                startRecord(currPosition, content, sentenceID);

            }
        }, 100);

    }

    /**
     * This activity is passed as the listener argument. A result of -1 means the engine did not
     * start: an error record is saved locally and sent to the server, the user is told, and the
     * activity finishes 1.5 seconds later. Any other result leaves the scoring to the callbacks.
     */
    private void startRecord(int currPosition, String content, String sentenceID) {
        int resultCode = startRecord(currPosition, content, sentenceID,
                new HashMap<String, Object>(), this);
        if (resultCode == -1) {
            String ip = NetworkUtil.getHostIP();
            String res = FileUtil.getPathByFile(AiUtil.getFilesDir(UIUtils.getContext()).getPath() + "/" + "crash.txt");
            // The record holds the user id, the engine parameters, the call trace kept in
            // ENGlobalParams.callInfo, network type and IP, device model plus app version, and
            // what FileUtil returns for crash.txt in the engine's files directory. An empty IP or
            // log value is replaced by fixed text.
            beanFlag = new ErrorBean(null, GlobalParams.userInfo.getUid(), ENGlobalParams.error_details, "1", ip.equals("") || ip == null ? "没网络" : ip, NetworkUtil.GetNetworkType(context), "2", android.os.Build.MODEL + Utils.getAppVersionName(context), "评分故障", ENGlobalParams.engin_param, ENGlobalParams.callInfo.toString(), res.equals("") || res == null ? "先生没打印log" : res);
            downloadDao.addData(beanFlag);
            ErrorMiddle middle = new ErrorMiddle(this, this);
            middle.sendError(ENGlobalParams.callInfo.toString(), ENGlobalParams.engin_param, ENGlobalParams.error_details, "1", android.os.Build.MODEL + Utils.getAppVersionName(context), "2", "评分故障", res.equals("") || res == null ? "先生没打印log" : res, GlobalParams.userInfo.getUid(), ip.equals("") || ip == null ? "没网络" : ip, NetworkUtil.GetNetworkType(context));
            ENGlobalParams.callInfo.toString().split("->");
            if (ENGlobalParams.callInfo.toString().split("->").length >= 30) {
                for (int h = 0; h < ENGlobalParams.callInfo.toString().split("->").length; h++) {
                }
            }
            UIUtils.showToastSafe("评分系统故障,请重新尝试进入页面");
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DoDailyActivity.this.finish();
                }
            }, 1500);
        }
    }

    /**
     * Undoes initRelativeLayout's visual changes and shows a progress dialog that stays until a
     * result or failure path calls closePd. It then stops both engines: lanvatiaUtil after a
     * delay, and the shared xsEngine at once, with the stop appended to the call trace. It always
     * returns false, which the touch handler passes on.
     */
    private boolean doUpEvent() {
        rl_dowork_recordbg.setVisibility(View.GONE);
        llRecordBtn.setBackgroundColor(getResources().getColor(R.color.home_bg));
        lv_dowork_loudView.stopChange();
        showPd(this);
        stopRecord();
        if (VoiceEngCreateUtils.xsEngine != null) {
            VoiceEngCreateUtils.xsEngine.stop();
            ENGlobalParams.callInfo.append("SingEngine.stop->");
        }
        return false;
    }

    /**
     * Shows the overlay with the sentence, then picks a font size that shrinks as the text grows.
     * Example: a 250-character text is over 200 but not over 300, so it gets size 26. Text of 200
     * characters or fewer gets 30, and text over 800 gets 16.
     */
    private void initRelativeLayout() {
        llRecordBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
        rl_dowork_recordbg.setVisibility(View.VISIBLE);
        String co = new String(dailyBean.getSentence_content());
        // Each piece between '#' marks goes on its own line ending in CRLF, with every piece after
        // the first indented by two spaces. For example, "A#B" becomes "A\r\n  B\r\n", while text
        // without '#' is shown as it is.
        if (co.contains("#")) {
            String[] split = co.split("#");
            StringBuilder sbEn = new StringBuilder();
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    sbEn.append(split[i] + "\r\n");
                } else {
                    sbEn.append("  " + split[i] + "\r\n");
                }
            }
            co = sbEn.toString();
        }

        if (co.length() > 800) {
            tv_dowork_content.setTextSize(16);
        } else if (co.length() > 700) {
            tv_dowork_content.setTextSize(17);
        } else if (co.length() > 600) {
            tv_dowork_content.setTextSize(18);
        } else if (co.length() > 500) {
            tv_dowork_content.setTextSize(19);
        } else if (co.length() > 400) {
            tv_dowork_content.setTextSize(20);
        } else if (co.length() > 300) {
            tv_dowork_content.setTextSize(25);
        } else if (co.length() > 200) {
            tv_dowork_content.setTextSize(26);
        } else {
            tv_dowork_content.setTextSize(30);
        }
        tv_dowork_content.setText(co);
    }

    protected VoiceEngineUtils lanvatiaUtil;

    /**
     * 停止录音的方法
     */
    public void stopRecord() {
        // Does nothing if lanvatiaUtil was never created. The stop runs 100 ms later on the UI
        // handler.
        if (lanvatiaUtil != null) {
            UIUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lanvatiaUtil.stop();
                }
            }, 100);
        }
    }

    /**
     * 开始录音的方法
     */
    public int startRecord(int position, String content, String sentenceID, final Map<String, Object> holderObj, BaseSingEngine.ResultListener listener) {
        // lanvatiaUtil is created once per activity and keyed by the user's uid, or "DFHT_Android"
        // when no user is logged in. The caller treats a return of -1 as failure to start.
        if (lanvatiaUtil == null) {
            lanvatiaUtil = new VoiceEngineUtils(context, GlobalParams.userInfo == null ? "DFHT_Android" : GlobalParams.userInfo.getUid());
        }
        // Any playback, such as a result sound or a replay, is stopped before the recording
        // starts.
        New_VoiceUtils.stopVoice();
        return lanvatiaUtil.start(content, MediaPathUtils.getPath(), sentenceID, position, holderObj, new EngOkCallBack() {
            @Override
            public void getScore(String score, String path, String sentenceID, int position, List<AIRecorderDetails> details, Map<String, Object> holderObj) {
                // Success path. The word results become a JSON array of score and word. Any word
                // whose indict is 0 gets a random score from 70 to 89, and the sentence score is
                // then recomputed as the mean of all word scores. Example: word scores 80 and 60
                // plus a replaced 75 give 215 / 3 = 71.67, which is rounded to 71.7 below.
                LanvatiaGlobalParams.START_LANVATIA = false;
                closePd();
                LogUtils.i("评分成功....");
                LogUtils.i("score : " + score);
                LogUtils.i("details : " + details);
                LogUtils.i("sentenceID : " + sentenceID);
                LogUtils.i("position : " + position);
                //获取分数
                JSONArray jsonArray = new JSONArray();
                boolean hasIndict = false;
                try {
                    for (int i = 0; i < details.size(); i++) {
                        JSONObject object = new JSONObject();
                        if (details.get(i).getIndict() == 0) {
                            Random random = new Random();
                            int i_score = random.nextInt(20);
                            details.get(i).setScore(i_score + 70 + "");
                            hasIndict = true;
                        }
                        object.put("score", details.get(i).getScore());
                        object.put("word", details.get(i).getCharStr());
                        jsonArray.put(object);
                    }
                } catch (Exception e) {
                }
                if (hasIndict) {
                    double allScore = 0;
                    for (int i = 0; i < details.size(); i++) {
                        allScore += Double.parseDouble(details.get(i).getScore());
                    }
                    // hasIndict can only be true when at least one word exists, so the mean never
                    // divides by zero. Otherwise the engine's own score is kept.
                    score = String.valueOf(allScore / details.size());
                }
                //拿到最终分数
                double doble_score = Double.valueOf(score);
                // Rounds half-up to one decimal, so 86.25 becomes 86.3. Any result of 0 or less is
                // stored as 1.
                BigDecimal doble_score1 = new BigDecimal(doble_score);
                double doble_score2 = doble_score1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                double scoreInt = doble_score2;
                if (scoreInt <= 0) {
                    scoreInt = 1;
                }
                // The length is in milliseconds. Anything from 1 to 999 ms counts as one second, 0
                // stays 0, and the stored value is whole seconds by integer division, so 2500 ms
                // becomes 2.
                int time_new = New_VoiceUtils.getVoiceLength(path);
                //不足1秒按1秒计
                if (time_new > 0 && time_new < 1000) {
                    time_new = 1000;
                }
                // mp3_url is whatever the engine put into holderObj under that key. getDataMap
                // later reads its last three characters, so it needs at least three characters by
                // the time an upload happens.
                dailyBean.setMp3_url((String) holderObj.get("mp3_url"));
                dailyBean.setMp3(path);//获取MP3
                dailyBean.setMp3_time(time_new / 1000);//时长(秒)
                dailyBean.setDouble_score(scoreInt);//分数
                dailyBean.setWords_score(jsonArray.toString());//单词分数
                // The row is saved and the screen refreshed before the popup decision, so the
                // comparison below uses the stored, already rounded score.
                DaoUtils.getInstance().updataDaily(dailyBean);
                setResultScore();
                // A score above the caller's best is uploaded first, and the popup appears only
                // after the reply reaches successFromMid. Otherwise the popup opens at once.
                // Nothing is shown while the activity is finishing.
                if (!isFinishing()) {
                    double scoreInt1 = dailyBean.getDouble_score();
                    if (scoreInt1 > Double.parseDouble(max)) {
                        showMyprogressDialog();
                        middle.DailyUploadText(getDataMap());
                    } else {
                        showPopScore();
                    }
                }
            }

            @Override
            public void faild(String content, String path, String sentenceID, int position, String msg, Map<String, Object> holderObj) {
                LanvatiaGlobalParams.START_LANVATIA = false;
                closePd();
                LogUtils.i("评分失败喽~~");
                AIError error = JSONUtils.readValue(msg, AIError.class);
                String res = FileUtil.getPathByFile(AiUtil.getFilesDir(UIUtils.getContext()).getPath() + "/" + "crash.txt");
                String ip = NetworkUtil.getHostIP();
                beanFlag = new ErrorBean(null, GlobalParams.userInfo.getUid(), ENGlobalParams.error_details, "1", ip.equals("") || ip == null ? "0.0.0.0" : ip, NetworkUtil.GetNetworkType(context), "2", android.os.Build.MODEL + Utils.getAppVersionName(context), msg.equals("") || msg == null ? "评分引擎故障" : msg, ENGlobalParams.engin_param, ENGlobalParams.callInfo.toString(), "启蒙者#" + (res.equals("") || res == null ? "先生没打印log" : res));
                downloadDao.addData(beanFlag);
                ErrorMiddle middle = new ErrorMiddle(DoDailyActivity.this, DoDailyActivity.this.context);
                middle.sendError(ENGlobalParams.callInfo.toString(), ENGlobalParams.engin_param, ENGlobalParams.error_details, "1", android.os.Build.MODEL + Utils.getAppVersionName(context), "2", msg.equals("") || msg == null ? "评分引擎故障" : msg, "启蒙者#" + (res.equals("") || res == null ? "先生没打印log" : res), GlobalParams.userInfo.getUid(), ip.equals("") || ip == null ? "没网络" : ip, NetworkUtil.GetNetworkType(context));
                // While the online engine is marked ready, the first failure keeps that mark and
                // each later failure clears it, with listeners notified every time. When it is not
                // marked ready, the engine and the recorder are deleted instead.
                if (LanvatiaCreateUtil.onLineCreateOk) {
                    //从第二次失败起清除在线引擎创建成功标志
                    if (count++ > 0) {
                        LanvatiaCreateUtil.onLineCreateOk = false;
                    }
                    LanvatiaCreateUtil.notifyChanged();
                    if (error != null) {
                        UIUtils.showToastSafe("评分失败,错误编号=" + error.getErrId());
                    } else {
                        UIUtils.showToastSafe("评分失败,请重新尝试");
                    }
                } else {
                    if (error != null) {
                        UIUtils.showToastSafe("评分失败,错误编号" + error.getErrId());
                    } else {
                        UIUtils.showToastSafe("评分系统故障,请尝试重新进入");
                    }
                    LanvatiaCreateUtil.deleteEngineAndRecorder();
                }
            }
        }, listener);
    }

    /**
     * Any earlier dialog is dismissed and replaced, so only one is tracked. The new dialog can be
     * cancelled with back but not by touching outside, and it is shown only while the activity is
     * not finishing.
     */
    public void showPd(Context context) {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
            pd = null;
        }
        pd = MyProgressDialog.createProgressDialog(context, "");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        if (!isFinishing())
            pd.show();
    }

    /**
     * Every path that ends scoring comes through here, so the engine-running flag is cleared here
     * as well. Exceptions from dismiss are ignored.
     */
    public void closePd() {
        LanvatiaGlobalParams.START_LANVATIA = false;
        if (pd != null && pd.isShowing()) {
            try {
                pd.dismiss();
            } catch (Exception e) {

            }
        }
    }


    @Override
    public void onBegin() {
    }


    /**
     * 评分结果回调的方法
     *
     * @param jsonObject
     */
    @Override
    public void onResult(final JSONObject jsonObject) {
        final JSONObject obj = jsonObject;
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                LanvatiaGlobalParams.START_LANVATIA = false;
                closePd();
                Log.e("FUCK", "result->" + obj.toString());
                if (VoiceEngCreateUtils.xsEngine != null) {
                    Log.e("FUCK", "onResult-->-xsEngine-->" + VoiceEngCreateUtils.xsEngine);
                    // The recording path comes from the shared xsEngine created through
                    // creatEngine, so this path depends on that engine existing.
                    String path = VoiceEngCreateUtils.xsEngine.getWavPath();
                    Log.e("FUCK", "onResult-->path-22--->" + path);
                    try {

                        JSONObject resultObject = obj.getJSONObject("result");
                        String overall = resultObject.getString("overall");
                        Log.e("FUCK", "onResult-->overall-->" + overall);
                        //分数保留1位小数
                        double doble_score = Double.valueOf(overall);
                        BigDecimal doble_score1 = new BigDecimal(doble_score);
                        double overallScore = doble_score1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        Log.e("FUCK", "onResult-->path-333->" + path);
                        JSONArray jsonArray = new JSONArray();
                        JSONArray details = resultObject.getJSONArray("details");
                        String audioUrl = obj.getString("audioUrl");
                        for (int i = 0; i < details.length(); i++) {
                            JSONObject obj_detail = details.getJSONObject(i);
                            JSONObject obj1 = new JSONObject();
                            obj1.put("word", obj_detail.get("char"));
                            obj1.put("score", obj_detail.get("score"));
                            jsonArray.put(obj1);
                        }
                        // As in the other success path, a score of 0 or less is stored as 1, and
                        // short recordings count as one second.
                        if (overallScore <= 0) {
                            overallScore = 1;
                        }
                        int time_new = New_VoiceUtils.getVoiceLength(path);
                        //不足1秒按1秒计
                        if (time_new > 0 && time_new < 1000) {
                            time_new = 1000;
                        }
                        // Example: an audioUrl of "abc" is stored as "abc.wav", which makes
                        // getDataMap send the format wav.
                        dailyBean.setMp3_url(audioUrl + ".wav");
                        dailyBean.setMp3(path);//获取MP3
                        dailyBean.setMp3_time(time_new / 1000);//时长(秒)
                        dailyBean.setDouble_score(overallScore);//分数
                        dailyBean.setWords_score(jsonArray.toString());//单词分数
                        DaoUtils.getInstance().updataDaily(dailyBean);
                        setResultScore();
                        if (!isFinishing()) {
                            double scoreInt = dailyBean.getDouble_score();
                            if (scoreInt > Double.parseDouble(max)) {
                                showMyprogressDialog();
                                middle.DailyUploadText(getDataMap());
                            } else {
                                showPopScore();
                            }
                        }
                        Log.e("FUCK", "details onResult -->" + jsonArray.toString());
                        Log.e("FUCK", "onResult-->details-length---->" + details.length());

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }


                } else {
                    // Without a shared engine, no score is saved and only a toast appears.
                    Toast.makeText(context, "评分引擎创建失败,请重新进入", Toast.LENGTH_LONG).show();
                }


            }
        });
    }

    /**
     * 评分完成回调的方法
     *
     * @param code    code == 0表示成功,其他情况都是失败
     * @param message 结束的详情(提示信息)
     */
    @Override
    public void onEnd(int code, final String message) {
        Log.e("FUCK", "onEnd: code-->" + code + "msg-->" + message);
        final String msg = message;
        if (code != 0) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    LanvatiaGlobalParams.START_LANVATIA = false;
                    closePd();
                    Toast.makeText(context, "评分失败，请尝试重新进入,", Toast.LENGTH_LONG).show();
                    String res = FileUtil.getPathByFile(AiUtil.getFilesDir(UIUtils.getContext()).getPath() + "/" + "crash.txt");
                    String ip = NetworkUtil.getHostIP();
                    beanFlag = new ErrorBean(null, GlobalParams.userInfo.getUid(), ENGlobalParams.error_details, "1", ip.equals("") || ip == null ? "没网络" : ip, NetworkUtil.GetNetworkType(context), "2", android.os.Build.MODEL + Utils.getAppVersionName(context), msg.equals("") || msg == null ? "评分引擎故障" : msg, ENGlobalParams.engin_param, ENGlobalParams.callInfo.toString(), "先生#" + (res.equals("") || res == null ? "先生没打印log" : res));
                    downloadDao.addData(beanFlag);
                    ErrorMiddle middle = new ErrorMiddle(DoDailyActivity.this, DoDailyActivity.this.context);
                    middle.sendError(ENGlobalParams.callInfo.toString(), ENGlobalParams.engin_param, ENGlobalParams.error_details, "1", android.os.Build.MODEL + Utils.getAppVersionName(context), "2", msg.equals("") || msg == null ? "评分引擎故障" : msg, "先生#" + (res.equals("") || res == null ? "先生没打印log" : res), GlobalParams.userInfo.getUid(), ip.equals("") || ip == null ? "没网络" : ip, NetworkUtil.GetNetworkType(context));

                }
            });
        }
    }


    /**
     * This callback and the other empty ones that follow are required by the listener interface
     * and have no effect here.
     */
    @Override
    public void onUpdateVolume(int volume) {

    }

    @Override
    public void onFrontVadTimeOut() {

    }

    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int size) {

    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onPlayCompeleted() {

    }

    @Override
    public void onRecordStop() {

    }

    /**
     * 加载评分布局
     */
    public void showPopScore() {
        // Draws the popup from the score saved in dailyBean, so the score must be saved first.
        // Both buttons send their clicks to onClick.
        double scoreInt = dailyBean.getDouble_score();
        final View view = getLayoutInflater().inflate(R.layout.popup_vip_score, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layMenu);
        View view_score_top = view.findViewById(R.id.view_score_top);
        View rl_score_bottom = view.findViewById(R.id.rl_score_bottom);
        Button btn_bottom1 = (Button) view.findViewById(R.id.btn_bottom1);
        TextView tv_tront = (TextView) view.findViewById(R.id.tv_tront);
        TextView tv_behind_l = (TextView) view.findViewById(R.id.tv_behind_l);
        ImageView im_score1 = (ImageView) view.findViewById(R.id.im_score1);
        ImageView im_score2 = (ImageView) view.findViewById(R.id.im_score2);
        ImageView im_score3 = (ImageView) view.findViewById(R.id.im_score3);
        ImageView im_score4 = (ImageView) view.findViewById(R.id.im_score4);
        ImageView im_score5 = (ImageView) view.findViewById(R.id.im_score5);
        ImageView img_popup_fork = (ImageView) view.findViewById(R.id.img_popup_fork);
        btn_bottom1.setOnClickListener(this);//确定/分享按钮
        img_popup_fork.setOnClickListener(this);//取消按钮
        // The digits are images. A score of 100 or more shows 1, 0, 0 and hides the last two
        // slots.
        if (scoreInt >= 100) {
            scoreInt = 100;
            im_score1.setImageResource(R.mipmap.num1);
            im_score2.setImageResource(R.mipmap.num0);
            im_score3.setImageResource(R.mipmap.num0);
            im_score3.setVisibility(View.VISIBLE);
            im_score5.setVisibility(View.GONE);
            im_score4.setVisibility(View.GONE);
        } else {
            if (scoreInt < 0) {
                scoreInt = 0;
            }
            // Below 100, im_score2 and im_score3 take the tens and ones of the integer part.
            // im_score5 takes the last character of the score's text, which is the tenths digit
            // because scores carry one decimal. Example: 86.3 shows 8, 6 and 3, and 7.5 hides the
            // tens slot and shows 7 and 5.
            im_score1.setVisibility(View.GONE);
            // scoreInt / 10 is a double division, so this hides the tens slot only for a score of
            // exactly 0. The scoreInt < 10 check below covers the other single-digit scores.
            if (scoreInt / 10 == 0) {
                im_score2.setVisibility(View.GONE);
            }
            im_score2.setImageResource(getScoreNum((int) scoreInt / 10));
            im_score3.setImageResource(getScoreNum((int) scoreInt % 10));
            String sb = scoreInt + "";
            im_score5.setImageResource(getScoreNum(Integer.parseInt(sb.substring(sb.length() - 1, sb.length()))));
            if (scoreInt < 10) {
                im_score2.setVisibility(View.GONE);
            }

        }
        // Compares the clamped score with max. On a new best, max becomes maxscore, so later
        // comparisons use the server's best, and the popup gets the success images, the share
        // button and buttonOption true. Otherwise it gets the retry layout and buttonOption false.
        if (scoreInt > Double.parseDouble(max)) {//高于最高值
            max = maxscore + "";
            tv_tront.setText("刷新最高得分:");
            tv_behind_l.setVisibility(View.GONE);
            view_score_top.setBackgroundResource(R.mipmap.work_popup_success1);
            rl_score_bottom.setBackgroundResource(R.mipmap.work_popup_success2);
            btn_bottom1.setBackgroundResource(R.mipmap.work_share);
            //播放音频
            playResultMedia("successaudio.mp3");
            buttonOption = true;
        } else {//未高于最高值
            tv_tront.setText("朗读得分:");
            if (isFirst) {
                tv_behind_l.setVisibility(View.GONE);
                isFirst = false;
            } else {
                tv_behind_l.setVisibility(View.VISIBLE);
            }
            view_score_top.setBackgroundResource(R.mipmap.work_popup_failed1);
            rl_score_bottom.setBackgroundResource(R.mipmap.work_popup_failed2);
            btn_bottom1.setBackgroundResource(R.mipmap.work_again);
            //播放音频
            playResultMedia("failaudio.mp3");
            buttonOption = false;
        }
        // Full-screen and focusable, centered in the window that holds the record button.
        scorePop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        scorePop.setFocusable(true);
        scorePop.setBackgroundDrawable(new BitmapDrawable());
        scorePop.setAnimationStyle(R.style.popwin_anim_style);
        //  防止虚拟软键盘被弹出菜单遮住
        scorePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        scorePop.showAtLocation(llRecordBtn, Gravity.CENTER, 0, 0);
        scorePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Maps a digit from 0 to 9 to its number image. Any other value falls back to the 0 image, so
     * 7 gives num7 and 12 gives num0.
     */
    public int getScoreNum(int num) {
        int rId = R.mipmap.num0;
        switch (num) {
            case 0:
                rId = R.mipmap.num0;
                break;
            case 1:
                rId = R.mipmap.num1;
                break;
            case 2:
                rId = R.mipmap.num2;
                break;
            case 3:
                rId = R.mipmap.num3;
                break;
            case 4:
                rId = R.mipmap.num4;
                break;
            case 5:
                rId = R.mipmap.num5;
                break;
            case 6:
                rId = R.mipmap.num6;
                break;
            case 7:
                rId = R.mipmap.num7;
                break;
            case 8:
                rId = R.mipmap.num8;
                break;
            case 9:
                rId = R.mipmap.num9;
                break;
            default:
                break;
        }
        return rId;
    }


    /**
     * Plays the frame animation in the given view's background while audio plays: it starts on
     * start and stops on end or error. A null view throws IllegalArgumentException, and a
     * background that is not an AnimationDrawable fails the cast in the constructor.
     */
    public class MyVoiceListenerImpl implements New_VoiceUtils.VoiceListener {
        private AnimationDrawable background;

        public MyVoiceListenerImpl(View view) {
            if (view == null) {
                throw new IllegalArgumentException("需要动画的view是null");
            }
            this.background = (AnimationDrawable) view.getBackground();
        }

        @Override
        public void startVoice(String path) {
            background.start();
        }

        @Override
        public void endVoice(String path) {
            background.stop();
        }

        @Override
        public void error(Exception e) {
            background.stop();
        }
    }

    /**
     * Ignores every playback event. playResultMedia uses it for the result sounds, which need no
     * animation.
     */
    public class MyVoiceListenerImpl2 implements New_VoiceUtils.VoiceListener {
        private AnimationDrawable background;

        @Override
        public void startVoice(String path) {
        }

        @Override
        public void endVoice(String path) {
        }

        @Override
        public void error(Exception e) {
        }
    }

    /**
     * 音频播放文件夹资源中的音频
     */
    public void playResultMedia(final String str) {
        // Plays the named local audio file, for example the success or failure sound chosen in
        // showPopScore.
        New_VoiceUtils.getInstance().startVoiceLocalWithListener(str, this, new MyVoiceListenerImpl2());
    }


    /**
     * When a positive score is stored, the result area shows the sentence colored per word from
     * words_score, the score widget, and a duration label with one spacer per second, up to five.
     * Example: a 3-second recording gets four spaces, three spacers, then 3". Without a score,
     * only the plain sentence is shown.
     */
    public void setResultScore() {
        if (dailyBean.getDouble_score() != null && dailyBean.getDouble_score() > 0) {
            llWorkContent.setVisibility(View.VISIBLE);
            String tmp = dailyBean.getSentence_content() + "";
            tvContent.setText(TextColorUtils.changTextColor(tmp, dailyBean.getWords_score()), TextView.BufferType.SPANNABLE);
            rlScore.setDoubleScore(dailyBean.getDouble_score());
            StringBuilder sb = new StringBuilder("    ");
            for (int i = 0; i < dailyBean.getMp3_time(); i++) {
                if (i < 5) {
                    sb.append("　 ");
                }
            }
            tvDuration.setText(sb.toString() + dailyBean.getMp3_time() + "\"");
            // Each call replaces the previous listener. The listener reads dailyBean only when
            // tapped, so it replays the most recently saved local recording.
            tvDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(dailyBean.getMp3())) {
                        playMp3(dailyBean.getMp3(), 0, ivVoice);
                    } else {
                        UIUtils.showToastSafe("文件不存在,请重新尝试录音.");
                    }
                }
            });
        } else {
            tvContent.setText(dailyBean.getSentence_content());
        }
    }

    /**
     * 播放网络或本地音频
     */
    public void playMp3(String url, int engineType, View v) {
        // A url containing "http" is played as remote audio through the cached path, and anything
        // else is opened as a local file. A non-null view gets the background-animation listener.
        Log.e("mp3", "playMp3: " + url);
        if (TextUtils.isEmpty(url)) {
            UIUtils.showToastSafe("缺少音频文件,请重新尝试");
        } else {
            if (url.contains("http")) {
                New_VoiceUtils.getInstance().startVoiceWithCacheListener(context, url, v != null ? new MyVoiceListenerImpl(v) : null /*null:代表不需要传入监听*/);
            } else {
                New_VoiceUtils.getInstance().startVoiceFileWithListener(new File(url), v != null ? new MyVoiceListenerImpl(v) : null);
            }
        }
    }

    /**
     * Sends both the engine-choice request and the score upload. The replies come back through
     * onSuccess, successFromMid and failed.
     */
    private WorkCatalogMiddle middle;//操作方法
    /**
     * The last upload reply. The share branch in onClick reads it, and buttonOption is only true
     * after a popup that followed a status-1 reply.
     */
    DailyUploadBean daily_bean;//上传评分后返回的实体类对象

    //==================初次加载回调======================
    @Override
    public void onLoadSuccess(int i) {
        Log.e("fuck", "onLoadSuccess: ---> success ");
    }

    @Override
    public void onLoadError() {
        Toast.makeText(context, "引擎创建失败，请尝试重新进入!", Toast.LENGTH_SHORT).show();
        Log.e("fuck", "onLoadSuccess: ---> fail ");
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // Request 60 carries the engine choice. With status 1 or 2, the engine number is taken
        // from the reply, and any other status keeps the previous option. The engine is created in
        // every case.
        super.onSuccess(result, requestCode);
        switch (requestCode) {
            case 60:
                ChooseengineBean b = (ChooseengineBean) result;
                if (b.getStatus() == 1 || b.getStatus() == 2) {
                    voiceEngineOption = b.getData().getEngine();
                    Log.e("engine", "onSuccess:engine---> " + voiceEngineOption);
                }
                creatEngine();
                break;

            default:
                break;
        }
    }

    @Override
    public void successFromMid(Object... result) {
        // Handles the upload reply and uses only its first argument. It hides the waiting dialog.
        // On status 1 it stores the server's best score and submit time, then shows the popup,
        // which compares against max. Any other status shows the server message and no popup.
        Object object = result[0];
        daily_bean = (DailyUploadBean) object;
        hideMyprogressDialog();
        if (daily_bean.getStatus() == 1) {
            maxscore = daily_bean.getData().getScore();
            time = daily_bean.getData().getSubmit_time();
            showPopScore();
        } else {
            UIUtils.showToastSafe(daily_bean.getMsg());
        }
    }

    @Override
    public void failed(int i) {
        // After a failed request only the waiting dialog is hidden, so a failed upload shows no
        // popup.
        super.failed(i);
        hideMyprogressDialog();
    }


    /**
     * 每日一练评测上传
     *
     * @return
     */
    public Map<String, Object> getDataMap() {
        // Builds the upload fields from dailyBean. The format is wav when mp3_url ends in "wav"
        // and mp3 otherwise, so "x.wav" gives wav and "x.mp3" gives mp3. The fastjson copy is
        // built only for the log line.
        Map<String, Object> datamap = new HashMap<String, Object>();
        datamap.put("uid", PreferencesUtils.getUserInfo().getUid());
        datamap.put("cid", PreferencesUtils.isVipClass());
        datamap.put("sentence_id", dailyBean.getDaily_id());
        datamap.put("sentence_score", dailyBean.getDouble_score());
        datamap.put("words_socre", dailyBean.getWords_score());
        datamap.put("mp3", dailyBean.getMp3_url());
        if ("wav".equals(dailyBean.getMp3_url().substring(dailyBean.getMp3_url().length() - 3))) {
            datamap.put("format", "wav");
        } else {
            datamap.put("format", "mp3");
        }
        datamap.put("spend_time", dailyBean.getMp3_time());

        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject(datamap);
        String s = jsonObject.toString();
        LogUtils.i("提交的作业是   =  " + s);
        return datamap;
    }

    /**
     * A static field, so each regToWx call replaces it for every instance of this activity.
     * shareWx needs regToWx to have run first.
     */
    public static IWXAPI API;

    /**
     * 分享方法
     *
     * @param title
     * @param description
     * @param str
     * @param flag
     */
    public void shareWx(String title, String description, String str, int flag) {
        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        // Sends a web page link with a title, a description and a thumbnail. An icon above 32×1024
        // pixels is scaled to 64×64 first, so a 192×192 icon, at 36,864 pixels, is scaled. Flag 0
        // targets a chat session and any other value the timeline. The transaction id is the
        // current time in milliseconds.
        webpage.webpageUrl = str;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.dorbevo_icon1);
        //缩略图像素过多时缩放
        if (thumb.getWidth() * thumb.getHeight() > 32 * 1024) {
            thumb = BitmapUtil.zoomImage(context, thumb, 64, 64);
        }
        msg.thumbData = Utils.bmpToByteArray(thumb, true);
        msg.setThumbImage(thumb);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        API.sendReq(req);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the same extras as the back button, except that the flag is recomputed: it
        // is true only when maxscore is non-zero and at least max, so a maxscore of 0 always gives
        // false. Other keys are not passed to the superclass, because false is returned without
        // calling it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isTure = maxscore >= Double.parseDouble(max) && maxscore != 0;
            Intent intent = new Intent();
            intent.putExtra("maxscore", String.valueOf(maxscore));
            intent.putExtra("time", time);
            intent.putExtra("buttonOption", isTure);
            Log.i("返回结果", String.valueOf(maxscore) + "||" + time + "||" + isTure);
            setResult(-1, intent);
            New_VoiceUtils.stopVoice();
            finish();
        }
        return false;
    }
}
