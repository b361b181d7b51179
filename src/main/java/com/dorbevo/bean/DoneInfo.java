/*
 * One student's row with uid, name, score and status, all held as strings, so the score is not a
 * number here.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class DoneInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String name;
	private String score;
	private String status;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "DoneInfo [uid=" + uid + ", name=" + name + ", score=" + score + ", status=" + status + "]";
	}
}
