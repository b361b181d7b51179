/*
 * Serializable pairing of a book name with its list of QuestionInfo sentences.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.List;

/**年级语音题库和文本题库bean类**/
public class StudentWorkQuestion implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 教材名称 **/
	public String book;

	public List<QuestionInfo> qustionDatas;

}
