/*
 * A serializable holder of one pass; now, total and times are strings, so comparing passes (now
 * equal to total, for example) needs parsing or string equality, and islast is a primitive that
 * reads false until set.
 */
package com.dorbevo.bean;

import java.io.Serializable;

/**
 * One pass of a job: type "0" 跟读, "1" 背诵, "2" 朗读; now of total passes; islast for the last one.
 */
public class Todo implements Serializable {

	/**
	 * Keeping this at 1L lets objects serialized before a change to the fields still deserialize,
	 * because a different UID makes reading them fail.
	 */
	private static final long serialVersionUID = 1L;

	private String quizid;
	private String title;
	private String type;
	private String times;
	private String now;
	private String total;
	private boolean islast;

	public String getQuizid() {
		return quizid;
	}

	public void setQuizid(String quizid) {
		this.quizid = quizid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getNow() {
		return now;
	}

	public void setNow(String now) {
		this.now = now;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public boolean isIslast() {
		return islast;
	}

	public void setIslast(boolean islast) {
		this.islast = islast;
	}

	@Override
	public String toString() {
		return "Todo [quizid=" + quizid + ", title=" + title + ", type=" + type + ", times=" + times + ", now=" + now + ", total=" + total + ", islast=" + islast + "]";
	}
}
