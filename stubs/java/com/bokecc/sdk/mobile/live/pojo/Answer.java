// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.pojo.Answer: the values the
// in-process live service (com.bokecc.sdk.mobile.live.DWLive) fills in.
package com.bokecc.sdk.mobile.live.pojo;

public class Answer {

    private String questionId;
    private String content;
    private String receiveTime;

    public Answer(String questionId, String content, String receiveTime) {
        this.questionId = questionId;
        this.content = content;
        this.receiveTime = receiveTime;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public String getReceiveTime() {
        return receiveTime;
    }
}
