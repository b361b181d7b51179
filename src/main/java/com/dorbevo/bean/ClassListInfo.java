/*
 * A class entry with its id and display name; toString prints both.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class ClassListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String classId;
	private String name;

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "ClassListInfo [classId=" + classId + ", name=" + name + "]";
	}
}
