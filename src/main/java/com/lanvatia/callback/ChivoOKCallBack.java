package com.lanvatia.callback;

import com.lanvatia.bean.AIRecorderDetails;

import java.util.List;
import java.util.Map;

/**
 * @description 回调函数
 */
public interface ChivoOKCallBack {

    /**
     * 获得返回结果
     *
     * @param audioType  类型
     * @param refText    评测原文
     * @param localPath  音频
     * @param score      分数
     * @param aiDetails  返回值
     */
    void getScore(String audioType, String refText, String localPath, int score, List<AIRecorderDetails> aiDetails,
                  Map<String, Object> mReport);

    /**
     * 答题失败，返回结果
     *
     * @param audioType 类型
     * @param refText   评测原文
     * @param localPath 音频
     * @param score     分数
     * @param msg       信息
     */
    void faild(String audioType, String refText, String localPath, int score, String msg, Map<String, Object> errorMap);

}
