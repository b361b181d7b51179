/*
 * One titled group of finished jobs, held as a list of WorkFinishlist entries.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group (month) of finished jobs.
 */
public class JobListFinish implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private List<WorkFinishlist> list;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<WorkFinishlist> getList() {
		return list;
	}

	public void setList(List<WorkFinishlist> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "JobListFinish [title=" + title + ", list=" + list + "]";
	}
}
