/*
 * A quiz with its name, id, type code, pass count and state, all kept as strings.
 */
package com.dorbevo.bean;

import java.io.Serializable;

/**
 * A quiz put in a job: type "0" 跟读, "1" 背诵, "2" 朗读; times the passes.
 */
public class Quiz implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String quizid;
	private String type;
	private String times;
	private String state;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQuizid() {
		return quizid;
	}

	public void setQuizid(String quizid) {
		this.quizid = quizid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public String toString() {
		return "Quiz [name=" + name + ", quizid=" + quizid + ", type=" + type + ", times=" + times + ", state=" + state + "]";
	}

	/**
	 * Leaves every field null. Declaring it keeps a no-argument form next to the five-argument
	 * constructor.
	 */
	public Quiz() {
	}

	/**
	 * Arguments are taken in the order name, quizid, type, times, state.
	 */
	public Quiz(String name, String quizid, String type, String times, String state) {
		this.name = name;
		this.quizid = quizid;
		this.type = type;
		this.times = times;
		this.state = state;
	}
}
