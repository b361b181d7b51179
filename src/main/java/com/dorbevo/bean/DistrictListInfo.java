/*
 * A server answer carrying a list of districts under data, each with an id and a name. Status and
 * message come from BaseBean.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.List;

public class DistrictListInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<District> data;

	public List<District> getData() {
		return data;
	}

	public void setData(List<District> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "DistrictListInfo [data=" + data + "]";
	}

	/**
	 * One district; id and name are strings.
	 */
	public static class District implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return "District [id=" + id + ", name=" + name + "]";
		}
	}
}
