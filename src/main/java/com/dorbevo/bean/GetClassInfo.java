/*
 * A server answer whose data is a single Classes object, alongside the status and message
 * inherited from BaseBean.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class GetClassInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Classes data;

	public Classes getData() {
		return data;
	}

	public void setData(Classes data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "GetClassInfo [data=" + data + "]";
	}
}
