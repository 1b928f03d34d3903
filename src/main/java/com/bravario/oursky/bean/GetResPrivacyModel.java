/*
 * Pairs a resource type code with a resource id. Both are ints and read 0 until set.
 */
package com.bravario.oursky.bean;

public class GetResPrivacyModel {

	private int ResType;
	private int ResId;

	public int getResType(Integer resType) {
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
}
