/*
 * A serializable row of the finished list: skid, title, score and time are all strings kept
 * exactly as received, so sorting by time or score needs parsing.
 */
package com.dorbevo.bean;

import java.io.Serializable;

/**
 * One finished job of the student.
 */
public class WorkFinishlist implements Serializable {

	private static final long serialVersionUID = 1L;

	private String skid;
	private String title;
	private String score;
	/**
	 * Stored as text with no date type, so its format is whatever the server sent.
	 */
	private String time;

	public String getSkid() {
		return skid;
	}

	public void setSkid(String skid) {
		this.skid = skid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "WorkFinishlist [skid=" + skid + ", title=" + title + ", score=" + score + ", time=" + time + "]";
	}
}
