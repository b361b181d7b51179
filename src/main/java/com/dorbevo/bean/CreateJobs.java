/*
 * Serializable request body for assigning homework: the class as both cid and a Classes object,
 * the chosen students, the book by id and name, a score level, a description, a timeline and the
 * selected quizzes. It also carries the same sue and sup strings that Secret holds. Every field is
 * a plain accessor pair with no checks or defaults.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.List;

public class CreateJobs extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String sue;
	private String sup;
	private String timeline;  // 有效时间  
	private String cid;    //班级cid
	private String bookname;   //教材名称
	/**
	 * Kept alongside cid, and nothing here keeps the two in step, so callers must set both to the
	 * same class.
	 */
	private Classes classes;
	public Classes getClasses() {
		return classes;
	}

	public void setClasses(Classes classes) {
		this.classes = classes;
	}

	public String getBookname() {
		return bookname;
	}

	public void setBookname(String bookname) {
		this.bookname = bookname;
	}

	/**
	 * Despite the uids name, this list holds Student objects rather than id strings.
	 */
	private List<Student> uids;   // 子账号uid
	
	private String bookid;    //教材id
	private String scorelevel;   //评分等级
	private String description;   //  布置作业说明
	
	private List<Quiz> quizlist;

	public String getSue() {
		return sue;
	}

	public void setSue(String sue) {
		this.sue = sue;
	}

	public String getSup() {
		return sup;
	}

	public void setSup(String sup) {
		this.sup = sup;
	}

	public String getTimeline() {
		return timeline;
	}

	public void setTimeline(String timeline) {
		this.timeline = timeline;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public List<Student> getUids() {
		return uids;
	}

	public void setUids(List<Student> uids) {
		this.uids = uids;
	}

	public String getBookid() {
		return bookid;
	}

	public void setBookid(String bookid) {
		this.bookid = bookid;
	}

	public String getScorelevel() {
		return scorelevel;
	}

	public void setScorelevel(String scorelevel) {
		this.scorelevel = scorelevel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<Quiz> getQuizlist() {
		return quizlist;
	}

	public void setQuizlist(List<Quiz> quizlist) {
		this.quizlist = quizlist;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// bookname and classes are left out of this string.
		return "CreateJobs [sue=" + sue + ", sup=" + sup + ", timeline="
				+ timeline + ", cid=" + cid + ", uids=" + uids + ", bookid="
				+ bookid + ", scorelevel=" + scorelevel + ", description="
				+ description + ", quizlist=" + quizlist + "]";
	}
	
	
}
