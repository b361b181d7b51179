package com.dorbevo.bean;

import java.io.Serializable;

/**
 * key is an Integer that starts null, so unboxing it before it is set throws.
 */
public class ResutlInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**key  0:该句子准备读   1:该句子打分开始  2：该句子打分完成**/
	public Integer key;
	/**key对应事件的内容**/
	public String content;

}
