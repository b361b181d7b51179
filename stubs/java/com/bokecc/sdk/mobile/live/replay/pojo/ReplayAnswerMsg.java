// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.replay.pojo.ReplayAnswerMsg: one recorded
// message of a replay. The in-process replay service records none, so it hands out none.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayAnswerMsg {

    private String content;

    public ReplayAnswerMsg(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
