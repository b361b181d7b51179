/*
 * Plain holder, not Serializable, for a list of JobListFinish entries that is stored and returned
 * by reference.
 */
package com.dorbevo.bean;

import java.util.List;

/**已完成作业**/
public class JobListFinishList{

	private List<JobListFinish> list;

	public List<JobListFinish> getList() {
		return list;
	}

	public void setList(List<JobListFinish> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "JobListFinishList [list=" + list + "]";
	}
	
	
}
