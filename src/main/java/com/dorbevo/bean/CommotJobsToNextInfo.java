/*
 * Serializable pair of public fields: an int pinjun and a long time.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class CommotJobsToNextInfo implements Serializable{
	private static final long serialVersionUID = 1L;

	public int pinjun;
	
	public long time;
}
