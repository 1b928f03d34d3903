/*
 * Subclass of the catalog response bean that keeps its own id, name, parent id and date fields. It
 * overrides each inherited getter and setter for those four values to use the fields declared
 * here, so an instance can be passed anywhere the parent type is expected.
 */
package com.bravario.oursky.bean.event;

import com.bravario.oursky.bean.GetOwnAllCatalogResponse;

public class CreateCatalogEvent extends GetOwnAllCatalogResponse {
	private int Id;

	private String Name;

	private int ParentId;

	private String Date;

	public CreateCatalogEvent(int id, String name, int parentId, String date) {
		this.Id = id;
		this.Name = name;
		this.ParentId = parentId;
		this.Date = date;
	}
	
	@Override
	public int getId() {
		return Id;
	}
	
	@Override
	public void setId(int id) {
		this.Id = id;
	}

	@Override
	public String getName() {
		return Name;
	}

	@Override
	public void setName(String name) {
		this.Name = name;
	}

	@Override
	public int getParentId() {
		return ParentId;
	}

	@Override
	public void setParentId(int parentId) {
		this.ParentId = parentId;
	}

	@Override
	public String getDate() {
		return Date;
	}

	@Override
	public void setDate(String date) {
		this.Date = date;
	}

}
