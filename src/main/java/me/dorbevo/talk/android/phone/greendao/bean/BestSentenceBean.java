package me.dorbevo.talk.android.phone.greendao.bean;

/**
 * One answered sentence, kept in memory while a unit, exam or mock exam is done: the ids it
 * belongs to, the student's recording and its scoring.
 */
public class BestSentenceBean {

    /** Sentence id; compared with == by the callers, so it is a primitive. */
    private long sentenceID;
    /** Id of the part (big question) the sentence belongs to. */
    private long hw_quiz_id;
    private long partID;
    /** The student's written or chosen answer. */
    private String answer;
    /** Local path of the student's recording. */
    private String myAddress;
    /** URL of the scored recording returned by the speech engine. */
    private String chishengNetAddress;
    /** Per-word scoring of the recording, as a JSON array string. */
    private String textColor;
    /** Recording length in seconds. */
    private int myVoiceTime;
    private int myNum;
    private double myNumDouble;
    private boolean done;
    private String keyword;

    public BestSentenceBean() {
    }

    public long getSentenceID() {
        return sentenceID;
    }

    public void setSentenceID(long sentenceID) {
        this.sentenceID = sentenceID;
    }

    public long getHw_quiz_id() {
        return hw_quiz_id;
    }

    public void setHw_quiz_id(long hw_quiz_id) {
        this.hw_quiz_id = hw_quiz_id;
    }

    public long getPartID() {
        return partID;
    }

    public void setPartID(long partID) {
        this.partID = partID;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getMyAddress() {
        return myAddress;
    }

    public void setMyAddress(String myAddress) {
        this.myAddress = myAddress;
    }

    public String getChishengNetAddress() {
        return chishengNetAddress;
    }

    public void setChishengNetAddress(String chishengNetAddress) {
        this.chishengNetAddress = chishengNetAddress;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getMyVoiceTime() {
        return myVoiceTime;
    }

    public void setMyVoiceTime(int myVoiceTime) {
        this.myVoiceTime = myVoiceTime;
    }

    public int getMyNum() {
        return myNum;
    }

    public double getMyNumDouble() {
        return myNumDouble;
    }

    public void setMyNumDouble(double myNumDouble) {
        this.myNumDouble = myNumDouble;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
