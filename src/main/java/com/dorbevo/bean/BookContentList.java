/*
 * Response wrapper that adds one BookContent payload, held in data, to BaseBean; its toString
 * prints only data and no inherited fields.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class BookContentList extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private BookContent data;

	public BookContent getData() {
		return data;
	}

	public void setData(BookContent data) {
		this.data = data;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "BookContentList [data=" + data + "]";
	}

	
}
