// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.pojo.Question: the values the
// in-process live service (com.bokecc.sdk.mobile.live.DWLive) fills in.
package com.bokecc.sdk.mobile.live.pojo;

public class Question {

    private String id;
    private String content;
    private String questionUserId;
    private String questionUserName;
    private String userAvatar;
    private String time;

    public Question(String id, String content, String questionUserId, String questionUserName, String userAvatar, String time) {
        this.id = id;
        this.content = content;
        this.questionUserId = questionUserId;
        this.questionUserName = questionUserName;
        this.userAvatar = userAvatar;
        this.time = time;
    }

    public String getId() {
        return id;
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

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getTime() {
        return time;
    }
}
