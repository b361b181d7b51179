/*
 * A quiz entry holding the id of its unit, its own id and a display name; toString prints all
 * three.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class QuizInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String unitId;
	private String quizId;
	private String name;

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getQuizId() {
		return quizId;
	}

	public void setQuizId(String quizId) {
		this.quizId = quizId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "QuizInfo [unitId=" + unitId + ", quizId=" + quizId + ", name=" + name + "]";
	}
}
