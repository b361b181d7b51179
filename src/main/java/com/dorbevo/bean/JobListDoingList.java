package com.dorbevo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the student's unfinished jobs; total counts all of them.
 */
public class JobListDoingList implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Example: total 25 with a page of 10 jobs gives list.size() 10.
	 */
	private int total;
	private List<Job> list;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<Job> getList() {
		return list;
	}

	public void setList(List<Job> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "JobListDoingList [total=" + total + ", list=" + list + "]";
	}

	/**
	 * A job: its passes (todo), the score level and the deadline (timeline, yyyy-MM-dd HH:mm:ss).
	 */
	public static class Job implements Serializable {

		private static final long serialVersionUID = 1L;

		private String skid;
		private String title;
		private String scorelevel;
		/**
		 * Kept as a string; nothing in this class parses it.
		 */
		private String timeline;
		/**
		 * false until set.
		 */
		private boolean overtime;
		private List<Todo> todo;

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

		public String getScorelevel() {
			return scorelevel;
		}

		public void setScorelevel(String scorelevel) {
			this.scorelevel = scorelevel;
		}

		public String getTimeline() {
			return timeline;
		}

		public void setTimeline(String timeline) {
			this.timeline = timeline;
		}

		public boolean isOvertime() {
			return overtime;
		}

		public void setOvertime(boolean overtime) {
			this.overtime = overtime;
		}

		public List<Todo> getTodo() {
			return todo;
		}

		public void setTodo(List<Todo> todo) {
			this.todo = todo;
		}

		@Override
		public String toString() {
			return "Job [skid=" + skid + ", title=" + title + ", scorelevel=" + scorelevel + ", timeline=" + timeline + ", overtime=" + overtime + ", todo=" + todo + "]";
		}
	}
}
