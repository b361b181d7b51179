package me.dorbevo.talk.android.phone.voiceengine;

import android.content.Context;

import com.BRIMELOR.ENGlobalParams;
import com.BRIMELOR.base.AIRecorderDetails;
import com.BRIMELOR.voiceengine.EngOkCallBack;
import com.lanvatia.LanvatiaGlobalParams;
import com.lanvatia.MyAIRecorderCallbackImpl;
import com.lanvatia.utils.LanvatiaCreateUtil;
import com.xs.BaseSingEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Records and scores one sentence with the engine in VoiceEngCreateUtils.ENGINE_CHOOSE.
 * XianSheng (1): the result goes to the ResultListener. Chivox (2): the recording is fed to the
 * cloud engine and the result goes to the EngOkCallBack (getScore or faild).
 */
public class VoiceEngineUtils {

    /** Key words of the current quiz, sent with the request when set. */
    public static String keyword = "";

    private Context context;
    private String uid;

    public VoiceEngineUtils(Context context, String uid) {
        this.context = context;
        this.uid = uid;
    }

    /**
     * Starts recording.
     *
     * @param content    reference text
     * @param path       folder of the recordings
     * @param sentenceId the sentence, handed back
     * @param position   its position, handed back
     * @param holder     handed back
     * @return 0 when the recording started, -1 otherwise
     */
    public int start(final String content, String path, final String sentenceId, final int position,
                     final Map<String, Object> holder, final EngOkCallBack callBack,
                     BaseSingEngine.ResultListener listener) {
        JSONObject param;
        try {
            param = buildParam(content);
        } catch (JSONException e) {
            return -1;
        }
        if (VoiceEngCreateUtils.ENGINE_CHOOSE == 1) {
            if (VoiceEngCreateUtils.xsEngine == null) {
                return -1;
            }
            LanvatiaGlobalParams.START_LANVATIA = true;
            ENGlobalParams.engin_param = param.toString();
            VoiceEngCreateUtils.xsEngine.setListener(listener);
            VoiceEngCreateUtils.xsEngine.setStartCfg(param);
            VoiceEngCreateUtils.xsEngine.start();
            return 0;
        }
        if (LanvatiaCreateUtil.engine == 0 || LanvatiaCreateUtil.recorder == null) {
            return -1;
        }
        LanvatiaGlobalParams.START_LANVATIA = true;
        final String wavPath = new File(path, System.currentTimeMillis() + ".wav").getPath();
        return LanvatiaCreateUtil.recorder.start(wavPath, new MyAIRecorderCallbackImpl(context, param.toString(),
                LanvatiaCreateUtil.engine, LanvatiaCreateUtil.recorder, null, wavPath, sentenceId, null, position) {
            @Override
            protected void onResult(String result) {
                deliver(result, content, wavPath, sentenceId, position, holder, callBack);
            }
        });
    }

    /** Ends the Chivox recording, which ends its evaluation. */
    public void stop() {
        if (LanvatiaCreateUtil.recorder != null && LanvatiaCreateUtil.recorder.isRecording()) {
            LanvatiaCreateUtil.recorder.stop();
        }
    }

    private JSONObject buildParam(String content) throws JSONException {
        JSONObject request = new JSONObject();
        // "#"-separated alternatives (the expected one last) ask which one was said.
        request.put("coreType", content.contains("#") ? "en.choc.score"
                : content.trim().contains(" ") ? "en.sent.score" : "en.word.score");
        request.put("refText", content);
        request.put("rank", 100);
        if (keyword != null && keyword.length() > 0) {
            request.put("keyword", keyword);
        }
        JSONObject audio = new JSONObject();
        audio.put("audioType", "wav");
        audio.put("channel", 1);
        audio.put("sampleBytes", 2);
        audio.put("sampleRate", 16000);
        JSONObject app = new JSONObject();
        app.put("userId", uid);
        JSONObject param = new JSONObject();
        param.put("app", app);
        param.put("audio", audio);
        param.put("request", request);
        return param;
    }

    private static void deliver(String result, String content, String wavPath, String sentenceId, int position,
                                Map<String, Object> holder, EngOkCallBack callBack) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject res = json.optJSONObject("result");
            if (json.has("errId") || res == null) {
                ENGlobalParams.error_details = result;
                callBack.faild(content, wavPath, sentenceId, position, result, holder);
                return;
            }
            List<AIRecorderDetails> details = new ArrayList<>();
            JSONArray array = res.optJSONArray("details");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject word = array.getJSONObject(i);
                AIRecorderDetails detail = new AIRecorderDetails();
                detail.setCharStr(word.optString("char"));
                detail.setScore(word.optString("score"));
                detail.setIndict(word.has("score") ? 1 : 0);
                details.add(detail);
            }
            String overall = String.valueOf(Math.round(res.getDouble("overall")));
            // The callers upload the recording from the holder's "mp3_url"; a choice is judged by
            // its "recognition" and "confidence".
            holder.put("mp3_url", wavPath);
            if (res.has("recognition")) {
                holder.put("recognition", res.getString("recognition"));
                holder.put("confidence", res.getInt("confidence"));
            }
            callBack.getScore(overall, wavPath, sentenceId, position, details, holder);
        } catch (JSONException e) {
            ENGlobalParams.error_details = result;
            callBack.faild(content, wavPath, sentenceId, position, result, holder);
        }
    }
}
