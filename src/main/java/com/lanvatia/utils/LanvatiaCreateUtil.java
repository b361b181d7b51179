package com.lanvatia.utils;

import android.content.Context;

import com.dorbevo.c.AudioRecorder;
import com.lanvatia.AIEngine;

/**
 * Holds the one Chivox-style cloud engine and its recorder of the app.
 */
public class LanvatiaCreateUtil {

    private static final String ENGINE_CFG = "{\"cloud\": {\"server\": \"ws://cloud.lanvatia.com:8080\"}}";

    /** Whether the online engine was created. */
    public static boolean onLineCreateOk = false;

    public static long engine = 0;
    public static AudioRecorder recorder;
    private static Context appContext;

    /** Creates the engine and the recorder if they are not there yet. */
    public static synchronized void createEngineAndRecorder(Context context) {
        appContext = context.getApplicationContext();
        if (engine == 0) {
            engine = AIEngine.aiengine_new(ENGINE_CFG, appContext);
        }
        onLineCreateOk = engine != 0;
        if (recorder == null) {
            recorder = new AudioRecorder();
        }
    }

    /** Called after a failed evaluation: creates the engine again when it is no longer marked as created. */
    public static synchronized void notifyChanged() {
        if (!onLineCreateOk && appContext != null) {
            if (engine != 0) {
                AIEngine.aiengine_delete(engine);
                engine = 0;
            }
            engine = AIEngine.aiengine_new(ENGINE_CFG, appContext);
            onLineCreateOk = engine != 0;
        }
    }

    public static synchronized void deleteEngineAndRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (engine != 0) {
            AIEngine.aiengine_delete(engine);
            engine = 0;
        }
        onLineCreateOk = false;
    }
}
