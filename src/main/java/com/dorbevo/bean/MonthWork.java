/*
 * One month label and its jobs as a HomeWork array; WorkExpandAdapter shows month as the group
 * row's text.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The jobs of one month.
 */
public class MonthWork implements Serializable {

	private static final long serialVersionUID = 1L;

	private String month;
	private HomeWork[] list;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public HomeWork[] getList() {
		return list;
	}

	public void setList(HomeWork[] list) {
		this.list = list;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each element, where the array's own toString would only show its
		// identity; a null list prints as null.
		return "MonthWork [month=" + month + ", list=" + Arrays.toString(list) + "]";
	}
}
