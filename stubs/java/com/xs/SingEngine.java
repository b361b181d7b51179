// Stand-in for the XianSheng (先声) speech-evaluation SDK's engine com.xs.SingEngine.
// No microphone and no scoring cloud: start() "records" the WAV named by the system property
// "speech.wav" (copied to getWavPath(), under AiUtil.getFilesDir(context)/record/), stop() scores it
// against the reference text of the start config and calls onResult with the JSON the app parses
// ({"audioUrl", "result":{"overall","wavetime","details":[{"char","score"}]}}), then onEnd(0, "").
package com.xs;

import android.content.Context;

import com.xs.utils.AiUtil;

import org.json.JSONObject;

import java.io.IOException;

import stubs.speech.SpeechStandIn;

public class SingEngine extends BaseSingEngine {

    private final Context context;
    private ResultListener listener;
    private JSONObject startCfg;
    private String wavPath;
    private SpeechStandIn.Audio audio;

    private SingEngine(Context context) {
        this.context = context;
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /** Creating the engine needs no server here: the listener hears onReady at once. */
    public void createEngine() {
        if (listener != null) {
            listener.onReady();
        }
    }

    /** The request of the next start: {"request":{"coreType":..., "refText":...}}. */
    public void setStartCfg(JSONObject startCfg) {
        this.startCfg = startCfg;
    }

    public void start() {
        wavPath = AiUtil.getFilesDir(context).getPath() + "/record/" + System.currentTimeMillis() + ".wav";
        audio = SpeechStandIn.listen();
        try {
            SpeechStandIn.writeWav(audio, wavPath);
        } catch (IOException e) {
            audio = null;
            if (listener != null) {
                listener.onEnd(-1, "record failed: " + e.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.onBegin();
        }
    }

    public void stop() {
        if (audio == null) {
            return;
        }
        SpeechStandIn.Audio heard = audio;
        audio = null;
        if (listener == null) {
            return;
        }
        listener.onRecordStop();
        String refText = "";
        if (startCfg != null) {
            JSONObject request = startCfg.optJSONObject("request");
            refText = request != null ? request.optString("refText") : startCfg.optString("refText");
        }
        listener.onResult(SpeechStandIn.score(heard, refText, wavPath, String.valueOf(System.currentTimeMillis())));
        listener.onEnd(0, "");
    }

    /** Drops the current recording without a result. */
    public void cancel() {
        audio = null;
    }

    public void delete() {
        audio = null;
        listener = null;
    }

    public String getWavPath() {
        return wavPath;
    }
}
