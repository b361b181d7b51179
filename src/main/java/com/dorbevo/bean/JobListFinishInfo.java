/*
 * Response wrapper holding one JobListFinishList as data on top of BaseBean; toString shows only
 * that payload.
 */
package com.dorbevo.bean;

/**已完成作业列表**/
public class JobListFinishInfo extends BaseBean{

	private JobListFinishList data;

	public JobListFinishList getData() {
		return data;
	}

	public void setData(JobListFinishList data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "JobListFinishInfo [data=" + data + "]";
	}
	
}
