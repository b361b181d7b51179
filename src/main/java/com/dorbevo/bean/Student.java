/*
 * A student entry with uid, name, a selection flag and sortLetters; toString prints all four.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class Student implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uid;
	private String name;
	/**
	 * A plain boolean, false until set with setSelect.
	 */
	private boolean select;
	private String sortLetters;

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

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	@Override
	public String toString() {
		return "Student [uid=" + uid + ", name=" + name + ", select=" + select + ", sortLetters=" + sortLetters + "]";
	}
}
