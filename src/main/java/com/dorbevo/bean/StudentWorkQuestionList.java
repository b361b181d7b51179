/*
 * Plain holder, not Serializable, for a list of WorkQuestion entries.
 */
package com.dorbevo.bean;

import java.util.List;

/**根据题库集合**/
public class StudentWorkQuestionList {
	
	private List<WorkQuestion> list;

	public List<WorkQuestion> getList() {
		return list;
	}

	public void setList(List<WorkQuestion> list) {
		this.list = list;
	}
		
}
