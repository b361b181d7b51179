/*
 * Carries one list row as mutable string properties plus an int time; setTime converts the
 * incoming text to seconds, so rows can be ordered by number rather than by string.
 */
package me.dorbevo.talk.android.phone.cclive.module;

/**
 * One row of the live Q&A / replay list: a question (type "question") or a chat message (type
 * "selfType", question id "1"). time is in seconds, for ordering (LiveSort).
 */
public class QuestionEntity {

    private String questionId;
    private String content;
    private String questionUserName;
    private String userId;
    private String userRole;
    private String userAvatar;
    private String type;
    /**
     * Stays 0 until setTime runs.
     */
    private int time;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public void setQuestionUserName(String questionUserName) {
        this.questionUserName = questionUserName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    /** A count of seconds ("75") or a clock time ("00:01:15"). */
    public void setTime(String time) {
        // Each colon-separated part shifts the total one base-60 place: "00:01:15" gives 0, then
        // 1, then 1*60+15 = 75, the same result as "75" alone.
        int seconds = 0;
        // A null time throws NullPointerException, and an empty or non-numeric part makes parseInt
        // throw; the field then keeps its old value, because it is assigned only after the loop.
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        this.time = seconds;
    }
}
