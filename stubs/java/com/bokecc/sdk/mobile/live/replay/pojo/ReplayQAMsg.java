// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg: one
// recorded question with its answers. The in-process replay service records none.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.TreeSet;

public class ReplayQAMsg {

    private ReplayQuestionMsg replayQuestionMsg;
    private TreeSet<ReplayAnswerMsg> replayAnswerMsgs;

    public ReplayQAMsg(ReplayQuestionMsg replayQuestionMsg, TreeSet<ReplayAnswerMsg> replayAnswerMsgs) {
        this.replayQuestionMsg = replayQuestionMsg;
        this.replayAnswerMsgs = replayAnswerMsgs;
    }

    public ReplayQuestionMsg getReplayQuestionMsg() {
        return replayQuestionMsg;
    }

    public TreeSet<ReplayAnswerMsg> getReplayAnswerMsgs() {
        return replayAnswerMsgs;
    }
}
