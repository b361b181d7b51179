/*
 * Serializable scoring result whose type, score and text are all public strings.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class YunZhiShengResult implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**类型 **/
	public String type;
	/**发音得分**/
	public String score;
	/**发音内容**/
	public String text;

}
