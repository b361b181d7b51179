/*
 * Serializable record of one completed assignment. Every field, including score and date, is a
 * public String that is never parsed here.
 */
package com.dorbevo.bean;

import java.io.Serializable;

/**已完成作业的对象信息**/
public class StudentWorkInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**作业Id**/
	public String id;
	
	/**批阅状态**/
	public String state;
	
	/**批阅评分**/
	public String score;
	
	/**批阅后显示日期**/
	public String date;
	
	/**课程名称、教材名称**/
	public String subject;
	
}
