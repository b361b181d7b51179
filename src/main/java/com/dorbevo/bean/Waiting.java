/*
 * Serializable class description extending BaseBean. It is like Classes but has no book fields,
 * and its getTitleName builds a fuller title that includes district and school.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class Waiting extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private String grade;
	private String school;
	private String district;
	private String cid;
	private String name;
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * Uses the same grade mapping as Classes but returns district + school + grade label + name.
	 * District "D", school "S", grade "10" and name "1班" give "DS高一1班". Unknown grade codes give
	 * "", and a null grade throws NullPointerException.
	 */
	public String getTitleName(){
		
		 String grade = getGrade();
		 String grade_str = null; 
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
		 
		 // district and school are read directly from the fields, while name goes through getName;
		 // a null part prints as null.
		 return ((grade_str==null)?"":(district+school+grade_str+getName()));
		
	}
	
}
