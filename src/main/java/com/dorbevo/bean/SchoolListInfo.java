/*
 * A server answer whose data splits schools into two lists, primary and middle. Each school is a
 * SchoolInfo with an id and a name. Status and message come from BaseBean, and each nested class
 * has its own toString.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolListInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private School data;

	public School getData() {
		return data;
	}

	public void setData(School data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "SchoolListInfo [data=" + data + "]";
	}

	/**
	 * Holds the two school lists; either stays null until set.
	 */
	public static class School implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<SchoolInfo> primary;
		private List<SchoolInfo> middle;

		public List<SchoolInfo> getPrimary() {
			return primary;
		}

		public void setPrimary(List<SchoolInfo> primary) {
			this.primary = primary;
		}

		public List<SchoolInfo> getMiddle() {
			return middle;
		}

		public void setMiddle(List<SchoolInfo> middle) {
			this.middle = middle;
		}

		@Override
		public String toString() {
			return "School [primary=" + primary + ", middle=" + middle + "]";
		}

		/**
		 * One school, with id and name as strings.
		 */
		public static class SchoolInfo implements Serializable {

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
				return "SchoolInfo [id=" + id + ", name=" + name + "]";
			}
		}
	}
}
