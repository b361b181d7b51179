/*
 * Carries one WorkDoneEntity as its data payload on top of BaseBean; the accessors only store and
 * return it.
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

public class WorkDoneBean extends BaseBean{

	private WorkDoneEntity data;


	public WorkDoneEntity getData() {
		return data;
	}

	public void setData(WorkDoneEntity data) {
		this.data = data;
	}
}
