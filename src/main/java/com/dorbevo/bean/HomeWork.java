/*
 * WorkExpandAdapter shows a job's title, time and done/total, and passes jobid to the check screen
 * under the extra "jobid".
 */
package com.dorbevo.bean;

import java.io.Serializable;

/**
 * One published job in the teacher's list.
 */
public class HomeWork implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jobid;
	private String title;
	private String time;
	/**
	 * done and total are int counts, 0 until set; done 12 and total 30 show as 12/30.
	 */
	private int done;
	private int total;

	public String getJobid() {
		return jobid;
	}

	public void setJobid(String jobid) {
		this.jobid = jobid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getDone() {
		return done;
	}

	public void setDone(int done) {
		this.done = done;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "HomeWork [jobid=" + jobid + ", title=" + title + ", time=" + time + ", done=" + done + ", total=" + total + "]";
	}
}
