/*
 * Connects an audio recorder to a native evaluation engine handle. onStarted begins an evaluation
 * with the JSON parameters, onData feeds each audio block to the engine, and onStopped ends the
 * evaluation. The engine's JSON message, or an error JSON built when the start fails, is posted to
 * the main thread and passed to onResult. onResult routes it to the RecordResultCallback's onError
 * or onResult, together with the stored wav path, quiz id, view and tag.
 */
package com.lanvatia;

import android.content.Context;
import android.view.View;

import com.BRIMELOR.ENGlobalParams;
import com.BRIMELOR.utils.UIUtils;
import com.dorbevo.c.AudioRecorder;
import com.dorbevo.d.RecordResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recorder to engine glue: the recording starts an evaluation, every block of audio is fed to the
 * engine, the end of the recording ends the evaluation, and the engine's JSON result is handed to
 * onResult on the main thread.
 */
public class MyAIRecorderCallbackImpl implements AudioRecorder.Callback {

    protected Context context;
    private String jsonParam;
    private long engine;
    private AudioRecorder recorder;
    private RecordResultCallback callBack;
    protected String wavPath;
    protected String quizid;
    protected View view;
    protected int tag;

    public MyAIRecorderCallbackImpl(Context context, String jsonParam, long engine, AudioRecorder recorder,
                                    RecordResultCallback callBack, String wavPath, String quizid, View view, int tag) {
        this.context = context;
        this.jsonParam = jsonParam;
        this.engine = engine;
        this.recorder = recorder;
        this.callBack = callBack;
        this.wavPath = wavPath;
        this.quizid = quizid;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onStarted() {
        // The parameters are also stored in a global field before the evaluation starts.
        ENGlobalParams.engin_param = jsonParam;
        // A 64-byte buffer for the evaluation id passed to the start call.
        byte[] id = new byte[64];
        int ret = AIEngine.aiengine_start(engine, jsonParam, id, new AIEngine.aiengine_callback() {
            @Override
            public int run(byte[] id, int type, byte[] data, int size) {
                // Only JSON messages are passed on; other message types are ignored, and the
                // callback still returns 0.
                if (type == AIEngine.AIENGINE_MESSAGE_TYPE_JSON) {
                    // Only the first size bytes are decoded, with the platform default charset,
                    // and then trimmed.
                    final String result = new String(data, 0, size).trim();
                    // onResult is documented to run on the main thread, so the result is posted
                    // there rather than handled in the engine callback.
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onResult(result);
                        }
                    });
                }
                return 0;
            }
        }, context);
        // A nonzero start code stops the recorder and reports an error JSON; for example, code 5
        // gives {"errId":5}.
        if (ret != 0) {
            recorder.stop();
            final String errResult = "{\"errId\":" + ret + "}";
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    onResult(errResult);
                }
            });
        }
    }

    @Override
    public void onData(byte[] data, int size) {
        AIEngine.aiengine_feed(engine, data, size);
    }

    @Override
    public void onStopped() {
        AIEngine.aiengine_stop(engine);
    }

    /** The engine's result (or error) JSON, on the main thread. */
    protected void onResult(String result) {
        // With no callback, the result is dropped.
        if (callBack == null) {
            return;
        }
        boolean error;
        try {
            // Any JSON with an errId key counts as an error, and so does text that fails to parse
            // as JSON.
            error = new JSONObject(result).has("errId");
        } catch (JSONException e) {
            error = true;
        }
        if (error) {
            // The raw error text is kept globally before the callback runs.
            ENGlobalParams.error_details = result;
            callBack.onError(result, wavPath, quizid, view, tag);
        } else {
            callBack.onResult(result, wavPath, quizid, view, tag);
        }
    }
}
