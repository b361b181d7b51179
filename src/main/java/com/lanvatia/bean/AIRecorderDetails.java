package com.lanvatia.bean;

/**
 * One word of an evaluation result: the word, its score and whether it was scored (indict 0 = not scored).
 */
public class AIRecorderDetails {

    private String charStr;
    private String score;
    private int indict;

    public AIRecorderDetails() {
    }

    public String getCharStr() {
        return charStr;
    }

    public void setCharStr(String charStr) {
        this.charStr = charStr;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getIndict() {
        return indict;
    }

    public void setIndict(int indict) {
        this.indict = indict;
    }

    @Override
    public String toString() {
        return "AIRecorderDetails{charStr='" + charStr + "', score='" + score + "', indict=" + indict + "}";
    }
}
