/*
 * Response wrapper pairing BaseBean's members with one CommonListAll payload in data; it defines
 * no toString of its own.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class CommonListInfo extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private CommonListAll data;
	
	public CommonListAll getData() {
		return data;
	}
	public void setData(CommonListAll data) {
		this.data = data;
	}
	
	
}
