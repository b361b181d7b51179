/*
 * The answer tree has four levels. Data holds the summary Info and a list of MList passes. Each
 * MList holds a title and its Record sentences, and each Record has a text, a score and a
 * recording path. WorkRecordAdapter uses the MList entries as its groups and the Records as their
 * children. The defaults hold only until a setter replaces a part, and setters accept null.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A student's answers to one job (NewApp/GetStudentJob). A new bean is empty, not null inside.
 */
public class StudentJobBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Data data = new Data();

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "StudentJobBean [data=" + data + "]";
	}

	/**
	 * info and list start as an empty Info and an empty list.
	 */
	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		private Info info = new Info();
		private List<MList> list = new ArrayList<MList>();

		public Info getInfo() {
			return info;
		}

		public void setInfo(Info info) {
			this.info = info;
		}

		public List<MList> getList() {
			return list;
		}

		public void setList(List<MList> list) {
			this.list = list;
		}

		@Override
		public String toString() {
			return "Data [info=" + info + ", list=" + list + "]";
		}
	}

	/**
	 * The summary: the student's name, a score as a string and time_sum as an int, 0 until set.
	 */
	public static class Info implements Serializable {

		private static final long serialVersionUID = 1L;

		private String stu_name;
		private String score;
		private int time_sum;

		public String getStu_name() {
			return stu_name;
		}

		public void setStu_name(String stu_name) {
			this.stu_name = stu_name;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public int getTime_sum() {
			return time_sum;
		}

		public void setTime_sum(int time_sum) {
			this.time_sum = time_sum;
		}

		@Override
		public String toString() {
			return "Info [stu_name=" + stu_name + ", score=" + score + ", time_sum=" + time_sum + "]";
		}
	}

	public static class MList implements Serializable {

		private static final long serialVersionUID = 1L;

		private String title;
		/**
		 * Starts empty, so a new pass has no child rows.
		 */
		private List<Record> records = new ArrayList<Record>();

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public List<Record> getRecords() {
			return records;
		}

		public void setRecords(List<Record> records) {
			this.records = records;
		}

		@Override
		public String toString() {
			return "MList [title=" + title + ", records=" + records + "]";
		}
	}

	/**
	 * One sentence's answer. content and score are shown as given, and a null or empty mp3 hides
	 * the play mark in WorkRecordAdapter.
	 */
	public static class Record implements Serializable {

		private static final long serialVersionUID = 1L;

		private String content;
		private String score;
		private String mp3;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public String getMp3() {
			return mp3;
		}

		public void setMp3(String mp3) {
			this.mp3 = mp3;
		}

		@Override
		public String toString() {
			return "Record [content=" + content + ", score=" + score + ", mp3=" + mp3 + "]";
		}
	}
}
