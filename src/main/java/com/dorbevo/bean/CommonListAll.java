/*
 * Serializable bundle of four lookup lists (grades, classes, versions and books) delivered
 * together. Each list is stored and returned by reference through its accessor pair, with no
 * copying, defaults or validation, so an unset list stays null.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.List;

public class CommonListAll implements Serializable{

	private static final long serialVersionUID = 1L;

	private List<GradeListInfo> gradeList;
	private List<ClassListInfo> classList;
	private List<VersionListInfo> versionList;
	private List<BookListInfo> bookList;
	
	public List<GradeListInfo> getGradeList() {
		return gradeList;
	}
	public void setGradeList(List<GradeListInfo> gradeList) {
		this.gradeList = gradeList;
	}
	public List<ClassListInfo> getClassList() {
		return classList;
	}
	public void setClassList(List<ClassListInfo> classList) {
		this.classList = classList;
	}
	public List<VersionListInfo> getVersionList() {
		return versionList;
	}
	public void setVersionList(List<VersionListInfo> versionList) {
		this.versionList = versionList;
	}
	public List<BookListInfo> getBookList() {
		return bookList;
	}
	public void setBookList(List<BookListInfo> bookList) {
		this.bookList = bookList;
	}

	@Override
	public String toString() {
		// Each list is rendered by its own toString, and any list that was never set prints as
		// null.
		return "CommonListAll [gradeList=" + gradeList + ", classList="
				+ classList + ", versionList=" + versionList + ", bookList="
				+ bookList + "]";
	}
	
}
