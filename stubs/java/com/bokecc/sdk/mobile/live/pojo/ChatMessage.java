// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.pojo.ChatMessage: a chat message
// as the in-process live service (com.bokecc.sdk.mobile.live.DWLive) hands it back.
package com.bokecc.sdk.mobile.live.pojo;

public class ChatMessage {

    private String userId;
    private String userName;
    private String userRole;
    private String avatar;
    private String message;
    private String time;
    private boolean isPublic;

    public ChatMessage(String userId, String userName, String userRole, String avatar, String message, String time, boolean isPublic) {
        this.userId = userId;
        this.userName = userName;
        this.userRole = userRole;
        this.avatar = avatar;
        this.message = message;
        this.time = time;
        this.isPublic = isPublic;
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

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public boolean isPublic() {
        return isPublic;
    }
}
