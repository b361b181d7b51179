/*
 * Carries one chat message as plain mutable properties: the sender's id, name, role and avatar,
 * the text, a time string and two flags. Each of the eight is set on its own through a setter. Id,
 * name, role, avatar and text also have getters, while time and the two flags have setters only.
 */
package me.dorbevo.talk.android.phone.cclive.module;

/**
 * One chat message of the live room, as the interaction list shows it.
 */
public class ChatEntity {

    private String userId;
    private String userName;
    private String userRole;
    private String userAvatar;
    private String msg;
    /**
     * Stored exactly as given, with no parsing, unlike QuestionEntity, which turns its time into
     * seconds.
     */
    private String time;
    private boolean isPrivate;
    private boolean isPublisher;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    /** Whether the message is the viewer's own. */
    public void setPublisher(boolean isPublisher) {
        this.isPublisher = isPublisher;
    }
}
