// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.replay.pojo.ReplayQuestionMsg: one recorded
// message of a replay. The in-process replay service records none, so it hands out none.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayQuestionMsg {

    private String questionId;
    private String content;
    private String questionUserId;
    private String questionUserName;
    private String questionUserAvatar;
    private String time;

    public ReplayQuestionMsg(String questionId, String content, String questionUserId, String questionUserName, String questionUserAvatar, String time) {
        this.questionId = questionId;
        this.content = content;
        this.questionUserId = questionUserId;
        this.questionUserName = questionUserName;
        this.questionUserAvatar = questionUserAvatar;
        this.time = time;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public String getQuestionUserAvatar() {
        return questionUserAvatar;
    }

    public String getTime() {
        return time;
    }
}
