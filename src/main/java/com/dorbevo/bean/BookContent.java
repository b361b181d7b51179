/*
 * Serializable holder for a textbook's content, kept as three separate lists of units, lessons and
 * quizzes that are each set and read whole through plain accessors.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.List;

/**教材内容列表**/
public class BookContent  implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<UnitInfo> unitList;
	private List<LessonInfo> lessonList;
	private List<QuizInfo> quizList;
	public List<UnitInfo> getUnitList() {
		return unitList;
	}
	public void setUnitList(List<UnitInfo> unitList) {
		this.unitList = unitList;
	}
	public List<LessonInfo> getLessonList() {
		return lessonList;
	}
	public void setLessonList(List<LessonInfo> lessonList) {
		this.lessonList = lessonList;
	}
	public List<QuizInfo> getQuizList() {
		return quizList;
	}
	public void setQuizList(List<QuizInfo> quizList) {
		this.quizList = quizList;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public String toString() {
		// Each list prints through its own toString, so a list that was never set prints as null.
		return "BookContent [unitList=" + unitList + ", lessonList="
				+ lessonList + ", quizList=" + quizList + "]";
	}
	
}
