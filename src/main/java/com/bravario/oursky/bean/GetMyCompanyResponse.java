/*
 * Serializable holder for a company entry with an int id, a name and a head picture string.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the runtime derives one from the class structure, and
 * changing its fields changes that value.
 */
public class GetMyCompanyResponse implements Serializable {

	private int EnterId;
	private String EnterName;
	private String EnterHeadpic;

	public int getEnterId() {
		return EnterId;
	}

	public void setEnterId(int EnterId) {
		this.EnterId = EnterId;
	}

	public String getEnterName() {
		return EnterName;
	}

	public void setEnterName(String EnterName) {
		this.EnterName = EnterName;
	}

	public String getEnterHeadpic() {
		return EnterHeadpic;
	}

	public void setEnterHeadpic(String EnterHeadpic) {
		this.EnterHeadpic = EnterHeadpic;
	}
}
