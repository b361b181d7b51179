/*
 * Serializable question entry: a title plus a record list that starts empty rather than null.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**题目对象**/
public class StudentWorkQuestionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**题号**/
	public String title;
	
	/**单次录音时间**/
	public List<String>record = new ArrayList<String>();
	
}
