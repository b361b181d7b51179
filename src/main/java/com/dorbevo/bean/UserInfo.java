/*
 * A serializable holder of the user's profile in which every field is a string, role and sex
 * included, so callers compare them as text, for example "1".equals(role), and any field the
 * answer lacked stays null.
 */
package com.dorbevo.bean;

import java.io.Serializable;

/**
 * The logged-in user. role: "1" teacher, "2" student; sex "男"/"女".
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * uid identifies the user, the same kind of value the uid lists of other requests carry.
	 */
	private String uid;
	private String name;
	private String avatar;
	private String role;
	private String phone;
	private String sex;
	private String bindCode;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBindCode() {
		return bindCode;
	}

	public void setBindCode(String bindCode) {
		this.bindCode = bindCode;
	}

	@Override
	public String toString() {
		// Prints every field, phone and bindCode included, so any log line that includes this
		// object also includes them.
		return "UserInfo [uid=" + uid + ", name=" + name + ", avatar=" + avatar + ", role=" + role + ", phone=" + phone + ", sex=" + sex + ", bindCode=" + bindCode + "]";
	}
}
