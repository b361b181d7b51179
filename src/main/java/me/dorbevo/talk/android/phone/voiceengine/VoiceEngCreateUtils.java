package me.dorbevo.talk.android.phone.voiceengine;

import android.app.Activity;

import com.BRIMELOR.voiceengine.OnSpeechEngineLoaded;
import com.lanvatia.utils.LanvatiaCreateUtil;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;

/**
 * Creates the scoring engine the server chose: 1 = the XianSheng engine (results through
 * BaseSingEngine.ResultListener), 2 = the Chivox-style cloud engine with its recorder (results
 * through EngOkCallBack, see VoiceEngineUtils).
 */
public class VoiceEngCreateUtils {

    /** 0 = not chosen yet, 1 = XianSheng, 2 = Chivox. */
    public static int ENGINE_CHOOSE = 0;
    /** The quiz type being answered ("1", "2", "13" read aloud, "10" words, "40" dialogue, "100" daily). */
    public static String typeNew = "";
    /** The XianSheng engine, once created. */
    public static SingEngine xsEngine;

    /**
     * @param activity the screen; told through OnSpeechEngineLoaded when it implements it, and the
     *                 XianSheng engine's listener when it implements BaseSingEngine.ResultListener
     * @param mode     1 = XianSheng, otherwise Chivox
     */
    public static void createEnginAndAIRecorder(Activity activity, int mode) {
        boolean ok;
        if (mode == 1) {
            if (xsEngine == null) {
                xsEngine = SingEngine.newInstance(activity.getApplicationContext());
            }
            if (activity instanceof BaseSingEngine.ResultListener) {
                xsEngine.setListener((BaseSingEngine.ResultListener) activity);
            }
            xsEngine.createEngine();
            ok = true;
        } else {
            LanvatiaCreateUtil.createEngineAndRecorder(activity);
            ok = LanvatiaCreateUtil.onLineCreateOk;
        }
        if (activity instanceof OnSpeechEngineLoaded) {
            OnSpeechEngineLoaded loaded = (OnSpeechEngineLoaded) activity;
            if (ok) {
                loaded.onLoadSuccess(OnSpeechEngineLoaded.ONLINE_OK);
            } else {
                loaded.onLoadError();
            }
        }
    }
}
