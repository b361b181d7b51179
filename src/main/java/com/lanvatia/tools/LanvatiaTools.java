/*
 * Starts and stops recordings of a reference text through a shared recorder and engine handle.
 * start builds a WAV path under the files directory, serializes request parameters derived from
 * the text, and passes both to the recorder with a callback. stop only delegates.
 */
package com.lanvatia.tools;

import android.content.Context;
import android.view.View;

import com.dorbevo.bean.AIParam;
import com.dorbevo.service.AssetUtil;
import com.dorbevo.c.AudioRecorder;
import com.dorbevo.d.RecordResultCallback;
import com.dorbevo.e.AIParamSerializer;
import com.dorbevo.e.CoreTypeHelper;
import com.lanvatia.MyAIRecorderCallbackImpl;

public class LanvatiaTools {
    private long engine;
    private AudioRecorder recorder;
    private Context mContext;

    public LanvatiaTools(long engine, AudioRecorder recorder, Context context) {
        this.engine = engine;
        this.recorder = recorder;
        this.mContext = context;
    }

    /**
     * 开始录音，录音文件保存在 record 目录下
     *
     * @param content
     *            参考文本
     * @return 录音器返回的结果
     */
    public int start(String content, String quizid, View view, int tag, RecordResultCallback callBack) {
        // The file is named by the current time in milliseconds, inside a record subfolder.
        String filename = AssetUtil.getFilesDirectory(mContext).getPath()+ "/record/" + System.currentTimeMillis() + ".wav";
        AIParam goAiParam = new AIParam();
        goAiParam.getRequest().setRefText(content);
        // The core type is chosen from the reference text itself, not passed by the caller.
        goAiParam.getRequest().setCoreType(CoreTypeHelper.getCoreType(content));
        String jsonGoAiParam = AIParamSerializer.serialize(goAiParam);

        // The callback gets the same filename and serialized parameters, plus the caller's quiz
        // id, view and tag.
        return recorder.start(filename, new MyAIRecorderCallbackImpl(mContext, jsonGoAiParam, engine, recorder,
                callBack, filename, quizid, view, tag));
    }

    /**
     * 停止录音
     */
    public int stop() {
        // Returns the recorder's own result code unchanged.
        return recorder.stop();
    }

}
