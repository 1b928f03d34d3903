/*
 * Carries a resource id, a type code and a name. The name is stored as given, so any trimming or
 * empty check has to happen before setResName.
 */
package com.bravario.oursky.bean;

public class RenameResourceModel {

	private int ResId;
	private int ResType;
	private String ResName;

	public int getResType() {
		return ResType;
	}

	public void setResType(int ResType) {
		this.ResType = ResType;
	}

	public int getResId() {
		return ResId;
	}

	public void setResId(int ResId) {
		this.ResId = ResId;
	}

	public String getResName() {
		return ResName;
	}

	public void setResName(String ResName) {
		this.ResName = ResName;
	}
}
