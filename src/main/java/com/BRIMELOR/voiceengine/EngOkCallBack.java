package com.BRIMELOR.voiceengine;

import com.BRIMELOR.base.AIRecorderDetails;

import java.util.List;
import java.util.Map;

/**
 * Result of one evaluation (the shape of com.lanvatia.callback.ChivoOKCallBack, with this package's
 * AIRecorderDetails: a List of another element type can't share the method, so it is declared here).
 */
public interface EngOkCallBack {

    /**
     * @param score      overall score
     * @param audioPath  the recording
     * @param sentenceId the sentence evaluated
     * @param position   its position in the list
     * @param details    per-word scores
     * @param holder     what the caller handed to start
     */
    void getScore(String score, String audioPath, String sentenceId, int position, List<AIRecorderDetails> details,
                  Map<String, Object> holder);

    /**
     * @param msg the engine's error JSON (read as com.lanvatia.bean.AIError)
     */
    void faild(String refText, String audioPath, String sentenceId, int position, String msg, Map<String, Object> holder);
}
