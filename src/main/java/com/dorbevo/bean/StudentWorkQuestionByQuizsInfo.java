/*
 * Response wrapper that adds one StudentWorkQuestionList payload, held in data, to BaseBean.
 */
package com.dorbevo.bean;

/**获取语音题库根据题号**/
public class StudentWorkQuestionByQuizsInfo extends BaseBean{

	private StudentWorkQuestionList data;

	public StudentWorkQuestionList getData() {
		return data;
	}

	public void setData(StudentWorkQuestionList data) {
		this.data = data;
	}
	
	
}
