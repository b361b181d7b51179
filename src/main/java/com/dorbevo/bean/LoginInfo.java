/*
 * Carries the login answer's data with the user's info, a Secret object, the user's classes, a
 * Waiting object and the stored login fields. The status and message come from BaseBean.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of NewApp/Login; kept in user.data with the login name (ne) and password (pid).
 */
public class LoginInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "LoginInfo [data=" + data + "]";
	}

	/**
	 * The payload of the login answer; all fields are null until set.
	 */
	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		private UserInfo userInfo;
		private Secret secret;
		private List<Classes> classes;
		/**
		 * The accessors follow the field's spelling, getWatting and setWatting, not the type's
		 * name.
		 */
		private Waiting watting;
		private String ne;
		private String pid;

		public UserInfo getUserInfo() {
			return userInfo;
		}

		public void setUserInfo(UserInfo userInfo) {
			this.userInfo = userInfo;
		}

		public Secret getSecret() {
			return secret;
		}

		public void setSecret(Secret secret) {
			this.secret = secret;
		}

		public List<Classes> getClasses() {
			return classes;
		}

		public void setClasses(List<Classes> classes) {
			this.classes = classes;
		}

		public Waiting getWatting() {
			return watting;
		}

		public void setWatting(Waiting watting) {
			this.watting = watting;
		}

		public String getNe() {
			return ne;
		}

		public void setNe(String ne) {
			this.ne = ne;
		}

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		@Override
		public String toString() {
			return "Data [userInfo=" + userInfo + ", secret=" + secret + ", classes=" + classes + ", watting=" + watting + ", ne=" + ne + ", pid=" + pid + "]";
		}
	}
}
