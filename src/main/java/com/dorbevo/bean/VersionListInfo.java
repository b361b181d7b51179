/*
 * A serializable pair of a version id and its display name, both strings that stay null until set;
 * toString prints the two for logging.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class VersionListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String versionId;
	private String name;

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "VersionListInfo [versionId=" + versionId + ", name=" + name + "]";
	}
}
