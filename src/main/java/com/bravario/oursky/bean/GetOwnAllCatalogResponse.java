/*
 * Serializable holder for a catalog record with int Id and ParentId, a name and a date string, all
 * passed through unchanged.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;

public class GetOwnAllCatalogResponse implements Serializable {

	private int Id;
	private String Name;
	/**
	 * ParentId reads 0 until set, because int fields start at 0.
	 */
	private int ParentId;
	private String Date;

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public int getParentId() {
		return ParentId;
	}

	public void setParentId(int ParentId) {
		this.ParentId = ParentId;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String Date) {
		this.Date = Date;
	}
}
