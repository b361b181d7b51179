/*
 * A lesson entry holding its own id, the id of the unit it belongs to and a display name; toString
 * prints all three.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class LessonInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lessonId;
	private String unitId;
	private String name;

	public String getLessonId() {
		return lessonId;
	}

	public void setLessonId(String lessonId) {
		this.lessonId = lessonId;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "LessonInfo [lessonId=" + lessonId + ", unitId=" + unitId + ", name=" + name + "]";
	}
}
