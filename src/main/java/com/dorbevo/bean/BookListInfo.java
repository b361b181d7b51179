/*
 * A book entry holding its own id, the id of its grade and a display name, all strings; toString
 * prints all three.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class BookListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bookId;
	private String gradeId;
	private String name;

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "BookListInfo [bookId=" + bookId + ", gradeId=" + gradeId + ", name=" + name + "]";
	}
}
