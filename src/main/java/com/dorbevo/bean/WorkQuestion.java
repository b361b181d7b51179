package com.dorbevo.bean;

import java.io.Serializable;

/**
 * One sentence to read: en is the reference text of the scorer.
 */
public class WorkQuestion implements Serializable {

	private static final long serialVersionUID = 1L;

	private String quizid;
	private String en;
	private String zh;
	private String mp3;

	public String getQuizid() {
		return quizid;
	}

	public void setQuizid(String quizid) {
		this.quizid = quizid;
	}

	public String getEn() {
		return en;
	}

	public void setEn(String en) {
		this.en = en;
	}

	public String getZh() {
		return zh;
	}

	public void setZh(String zh) {
		this.zh = zh;
	}

	public String getMp3() {
		return mp3;
	}

	public void setMp3(String mp3) {
		this.mp3 = mp3;
	}

	@Override
	public String toString() {
		return "WorkQuestion [quizid=" + quizid + ", en=" + en + ", zh=" + zh + ", mp3=" + mp3 + "]";
	}
}
