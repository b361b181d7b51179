// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

public interface DWLiveReplayListener {
    void onQuestionAnswer(TreeSet<ReplayQAMsg> replayQaMsgs);

    void onChatMessage(TreeSet<ReplayChatMsg> replayChatMsgs);

    void onPageInfoList(ArrayList<ReplayPageInfo> replayPageInfoList);

    void onException(DWLiveException e);

    void onInitFinished();
}
