// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg: one recorded
// message of a replay. The in-process replay service records none, so it hands out none.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayChatMsg {

    private String userId;
    private String userName;
    private String userRole;
    private String avatar;
    private String content;
    private String time;

    public ReplayChatMsg(String userId, String userName, String userRole, String avatar, String content, String time) {
        this.userId = userId;
        this.userName = userName;
        this.userRole = userRole;
        this.avatar = avatar;
        this.content = content;
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
