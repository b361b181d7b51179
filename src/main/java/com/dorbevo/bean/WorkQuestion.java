package com.dorbevo.bean;

/**
 * One sentence of a quiz to read (a QuestionInfo of the quiz quizid): en is the reference text of
 * the scorer, zh its translation, mp3 the model audio.
 */
public class WorkQuestion extends QuestionInfo {

	private static final long serialVersionUID = 1L;

	private String quizid;

	public String getQuizid() {
		return quizid;
	}

	public void setQuizid(String quizid) {
		this.quizid = quizid;
	}

	public String getEn() {
		return en;
	}

	public String getZh() {
		return zh;
	}

	public String getMp3() {
		return mp3;
	}

	@Override
	public String toString() {
		return "WorkQuestion [quizid=" + quizid + ", en=" + en + ", zh=" + zh + ", mp3=" + mp3 + "]";
	}
}
