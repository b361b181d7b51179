package com.dorbevo.bean;

import java.io.Serializable;

/**
 * Every field is a public String, including times and done, so numeric or boolean use needs
 * parsing.
 */
public class QuestionItemInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**题号**/
	public String title;
	/**是否完成**/
	public String state;
	/**类型 --记录类型**/
	public String type;
	/**实际用时**/
	public String times;
	/**题目ID**/
	public String quizid;
	
	/**是否完成答题**/
	public String done;
	
}
