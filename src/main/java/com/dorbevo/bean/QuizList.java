/*
 * Wraps a list of Quiz under data. The only constructor takes that list, so there is no
 * no-argument form.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.List;

public class QuizList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Quiz> data;

	public List<Quiz> getData() {
		return data;
	}

	public void setData(List<Quiz> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "QuizList [data=" + data + "]";
	}

	public QuizList(List<Quiz> data) {
		this.data = data;
	}
}
