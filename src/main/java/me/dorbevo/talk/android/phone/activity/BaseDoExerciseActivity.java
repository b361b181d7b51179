/*
 * Base of the textbook exercise screens. The view fields, centences and currPosition must be set
 * before startExercise and the first touch. startExercise wires the record button and creates a
 * scoring engine. Pressing the button shows the sentence, starts the animation and begins an
 * evaluation through VoiceEngineUtils; releasing it stops the recording through either the XS
 * engine or that helper. Scores arrive either through the EngOkCallBack or, for the XS engine,
 * through onResult, and both end in saveScore. VoiceEngCreateUtils.ENGINE_CHOOSE is the shared
 * state that decides which engine is created and which one is stopped.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIMELOR.base.AIRecorderDetails;
import com.BRIMELOR.voiceengine.EngOkCallBack;
import com.BRIMELOR.voiceengine.OnSpeechEngineLoaded;
import com.lanvatia.LanvatiaGlobalParams;
import com.BRIMELOR.utils.UIUtils;
import com.xs.BaseSingEngine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.ChooseengineBean;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.mdao.MCentenceDao;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;
import me.dorbevo.talk.android.phone.middle.WorkCatalogMiddle;
import me.dorbevo.talk.android.phone.utils.MediaPathUtils;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.view.LoudView;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngineUtils;

/**
 * The textbook exercise of a downloaded unit ("unitid" extra; StudentDoExerciseActivity and its newer
 * layout StudentDoExerciseActivity_NEW): hold ll_exercise_start to read the chosen sentence aloud. While
 * held, the sentence is shown over the screen (rl_exercise_recordbg) with the level animation; on
 * release the recording is scored by the engine the server chose, and the score is stored on the
 * sentence (CENTENCE_BEAN). The subclass fills the sentence list.
 */
public abstract class BaseDoExerciseActivity extends BaseAppCompatActivity implements BaseSingEngine.ResultListener, OnSpeechEngineLoaded {

    View title_left;
    TextView title_middle;
    View title_right;
    ListView lv_exericises;
    View ll_exercise_start;
    View rl_exercise_recordbg;
    TextView tv_exercise_content;
    LoudView lv_exercise_loudView;

    /**
     * Unit row id from the "unitid" extra, or -1 when the extra is missing.
     */
    long unitid;
    MCentenceDao centenceDao;
    /**
     * The unit's sentences in list order; while it is empty, the record button ignores touches.
     */
    List<CentenceBean> centences = new ArrayList<>();
    /**
     * Index of the sentence being practised, used both for recording and for scoring in onResult.
     */
    int currPosition;
    private WorkCatalogMiddle middle;
    /**
     * Created on the first press and reused after that.
     */
    private VoiceEngineUtils lanvatiaUtil;

    /** The unit's name in the title; back, the record button and the scoring engine set up. */
    protected void startExercise() {
        unitid = getIntent().getLongExtra("unitid", -1);
        centenceDao = new MCentenceDao(this);
        UnitBean unitBean = new MUnitDao(this).getDataById(unitid);
        title_middle.setText(unitBean.getUnit_name());

        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_exercise_start.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false with no sentences lets the touch fall through, so no recording
                // starts.
                if (centences.size() == 0) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        doDownEvent();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        doUpEvent();
                        break;
                }
                // The DOWN is consumed so the later UP or CANCEL reaches this listener.
                return true;
            }
        });

        // 4 = 练习. An engine chosen earlier is created at once; otherwise the server's choice
        // comes back under WorkCatalogMiddle.ENGINE_CHOOSE.
        VoiceEngCreateUtils.typeNew = "1";
        middle = new WorkCatalogMiddle(this, this);
        // ENGINE_CHOOSE 0 means no choice has been made yet; a value of 1 creates engine type 1,
        // and any other nonzero value creates type 0.
        if (VoiceEngCreateUtils.ENGINE_CHOOSE != 0) {
            VoiceEngCreateUtils.createEnginAndAIRecorder(this, VoiceEngCreateUtils.ENGINE_CHOOSE == 1 ? 1 : 0);
        } else {
            middle.sendEngCreate(4);
        }
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        if (requestCode == WorkCatalogMiddle.ENGINE_CHOOSE) {
            ChooseengineBean bean = (ChooseengineBean) result;
            int engine = 0;
            // Only status 1 or 2 carries a usable choice; otherwise the engine stays 0. The choice
            // is stored as 1 or 2, so later screens skip the request. For example, a server engine
            // of 3 gives ENGINE_CHOOSE 2 and type 0.
            if (bean.getStatus() == 1 || bean.getStatus() == 2) {
                engine = bean.getData().getEngine();
            }
            VoiceEngCreateUtils.ENGINE_CHOOSE = engine == 1 ? 1 : 2;
            VoiceEngCreateUtils.createEnginAndAIRecorder(this, engine == 1 ? 1 : 0);
        }
    }

    private void doDownEvent() {
        // Any voice that is playing is stopped before recording starts.
        New_VoiceUtils.stopVoice();
        rl_exercise_recordbg.setVisibility(View.VISIBLE);
        tv_exercise_content.setText(centences.get(currPosition).getEnglish());
        lv_exercise_loudView.startChange();
        if (lanvatiaUtil == null) {
            lanvatiaUtil = new VoiceEngineUtils(this, UserUtil.getUid());
        }
        final CentenceBean centence = centences.get(currPosition);
        // The sentence id is passed as a string. The position travels with the request and comes
        // back in the callback, so the score lands on the sentence that was recorded even if
        // currPosition has changed meanwhile.
        int resultCode = lanvatiaUtil.start(centence.getEnglish(), MediaPathUtils.getPath(), centence.getCentence_id() + "",
                currPosition, new HashMap<String, Object>(), new EngOkCallBack() {
                    @Override
                    public void getScore(final String score, final String audioPath, String sentenceId, final int position, List<AIRecorderDetails> details, Map<String, Object> holder) {
                        // The callbacks hand their work over through UIUtils.post before touching
                        // the dialog or toasts.
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                // The score text must be numeric for Double.valueOf.
                                saveScore(position, Double.valueOf(score), audioPath);
                            }
                        });
                    }

                    @Override
                    public void faild(String refText, String audioPath, String sentenceId, int position, String msg, Map<String, Object> holder) {
                        UIUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                hideMyprogressDialog();
                                // The shared flag is reset here, as it is in saveScore, so every
                                // outcome clears it.
                                LanvatiaGlobalParams.START_LANVATIA = false;
                                Toast.makeText(context, "评分失败，请重新录音", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }, this);
        // -1 from start means the evaluation did not begin, so the overlay and animation are
        // undone at once.
        if (resultCode == -1) {
            rl_exercise_recordbg.setVisibility(View.GONE);
            lv_exercise_loudView.stopChange();
            Toast.makeText(this, "评分系统故障,请重新尝试进入页面", Toast.LENGTH_LONG).show();
        }
    }

    private void doUpEvent() {
        // Acts only when a press actually opened the overlay; after a failed start the overlay is
        // already gone and the release is ignored.
        if (rl_exercise_recordbg.getVisibility() != View.VISIBLE) {
            return;
        }
        rl_exercise_recordbg.setVisibility(View.GONE);
        lv_exercise_loudView.stopChange();
        showMyprogressDialog("评分中...");
        // lanvatiaUtil is set by this point, because the overlay is only visible after doDownEvent
        // has run.
        if (VoiceEngCreateUtils.ENGINE_CHOOSE == 1 && VoiceEngCreateUtils.xsEngine != null) {
            VoiceEngCreateUtils.xsEngine.stop();
        } else {
            lanvatiaUtil.stop();
        }
    }

    /**
     * Keeps the score and the recording on the sentence and in the table, and shows it.
     */
    private void saveScore(int position, double score, String audioPath) {
        hideMyprogressDialog();
        LanvatiaGlobalParams.START_LANVATIA = false;
        // A position past the end of the list is dropped; this can happen if the list shrank
        // before the score arrived.
        if (position >= centences.size()) {
            return;
        }
        CentenceBean centence = centences.get(position);
        centence.setStu_score(score);
        centence.setUrl_current(audioPath);
        centence.setDone(true);
        // Writes the updated sentence row through the DAO.
        centenceDao.addData(centence);
        // The score is shown rounded; for example, 86.5 becomes 87.
        Toast.makeText(this, "得分：" + Math.round(score), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(final JSONObject jsonObject) {
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The XS engine's result carries the overall score under result.overall. It is
                    // saved against currPosition, with the wav path taken from that engine.
                    double overall = jsonObject.getJSONObject("result").getDouble("overall");
                    saveScore(currPosition, overall, VoiceEngCreateUtils.xsEngine.getWavPath());
                } catch (JSONException e) {
                    hideMyprogressDialog();
                    Toast.makeText(context, "评分失败，请重新录音", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onEnd(int code, String msg) {
        // A nonzero code is a failure; on code 0 the score is left to onResult.
        if (code != 0) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    hideMyprogressDialog();
                    LanvatiaGlobalParams.START_LANVATIA = false;
                    Toast.makeText(context, "评分失败，请重新录音", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onBegin() {
    }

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
    public void onRecordLengthOut() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onPlayCompeleted() {
    }

    @Override
    public void onLoadSuccess(int ret) {
    }

    @Override
    public void onLoadError() {
        // Shown when the scoring engine cannot be created; the screen has to be entered again.
        Toast.makeText(this, "评分引擎创建失败,请重新进入", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice that is playing when the screen leaves the foreground.
        New_VoiceUtils.stopVoice();
    }
}
