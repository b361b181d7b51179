/*
 * Response wrapper holding one JobListDoingList as data on top of BaseBean; toString shows only
 * that payload.
 */
package com.dorbevo.bean;

/***进行中的作业**/
public class JobListDoingInfo extends BaseBean{

	private JobListDoingList data;

	public JobListDoingList getData() {
		return data;
	}

	public void setData(JobListDoingList data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "JobListDoingInfo [data=" + data + "]";
	}
	
	
}
