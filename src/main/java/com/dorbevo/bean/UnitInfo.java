/*
 * A serializable pair of a unit id and its display name; both are strings that stay null until
 * set, and toString prints both.
 */
package com.dorbevo.bean;

import java.io.Serializable;

public class UnitInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String unitId;
	private String name;

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "UnitInfo [unitId=" + unitId + ", name=" + name + "]";
	}
}
