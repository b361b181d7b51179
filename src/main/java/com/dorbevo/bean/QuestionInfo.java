/*
 * Serializable sentence item with public fields. The start time and sort order are kept as
 * strings, and flag marks whether the item is selected.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class QuestionInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**句子中文**/
	public String zh;
	/**句子英文**/
	public String en;
	/**语音MP3路径**/
	public String mp3;
	/**角色**/
	public String role;
	/**提问句子开始时间点**/
	public String seconds;
	/**序号**/
	public String sort;
	
	/**是否被选**/
	public boolean flag;

}
