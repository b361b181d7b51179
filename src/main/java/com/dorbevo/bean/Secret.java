/*
 * Serializable holder for the sup and sue string pair that CreateJobs also carries. Both fields
 * use plain accessors, and toString includes both values.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class Secret implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String sup;
	private String sue;
	public String getSup() {
		return sup;
	}
	public void setSup(String sup) {
		this.sup = sup;
	}
	public String getSue() {
		return sue;
	}
	public void setSue(String sue) {
		this.sue = sue;
	}
	@Override
	public String toString() {
		return "Secret [sup=" + sup + ", sue=" + sue + "]";
	}
	

}
