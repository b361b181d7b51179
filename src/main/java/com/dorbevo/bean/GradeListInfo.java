/*
 * A grade entry with its id and display name; toString prints both.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class GradeListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String gradeId;
	private String name;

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
		return "GradeListInfo [gradeId=" + gradeId + ", name=" + name + "]";
	}
}
