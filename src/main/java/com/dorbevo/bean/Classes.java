/*
 * Serializable description of a school class: grade code, school, district, cid, name and the
 * assigned book, with getTitleName building a display title from grade and name.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class Classes implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String grade;
	private String school;
	private String district;
	private String cid;
	private String name;
	private String bookId;
	private String bookName;
	
	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Maps grade codes "1" to "12" to a Chinese grade label and prefixes it to the class name;
	 * grade "8" with name "2班" gives "初二2班". Any other grade string gives "" whatever the name is.
	 * A null grade throws NullPointerException at the first equals call.
	 */
	public String getTitleName(){
		
		 String grade = getGrade();
		 String grade_str = null; 
		 // These are separate ifs rather than else-ifs, but the codes are distinct, so at most one
		 // branch assigns grade_str.
		 if(grade.equals("1")){
			 grade_str = "一年级";
		 }
		 if(grade.equals("2")){
			 grade_str = "二年级";
		 }
		 if(grade.equals("3")){
			 grade_str = "三年级";
		 }
		 if(grade.equals("4")){
			 grade_str = "四年级";
		 }
		 if(grade.equals("5")){
			 grade_str = "五年级";
		 }
		 if(grade.equals("6")){
			 grade_str = "六年级";
		 }
		 if(grade.equals("7")){
			 grade_str = "初一";
		 }
		 if(grade.equals("8")){
			 grade_str = "初二";
		 }
		 if(grade.equals("9")){
			 grade_str = "初三";
		 }
		 if(grade.equals("10")){
			 grade_str = "高一";
		 }
		 if(grade.equals("11")){
			 grade_str = "高二";
		 }
		 if(grade.equals("12")){
			 grade_str = "高三";
		 }
		 
		 // A null name is still concatenated, so grade "1" with no name gives "一年级null".
		 return ((grade_str==null)?"":(grade_str+getName()));
		
	}
	
	@Override
	public String toString() {
		// bookId and bookName are left out of this string.
		return "Classes [grade=" + grade + ", school=" + school + ", district="
				+ district + ", cid=" + cid + ", name=" + name + "]";
	}
	
	
}
