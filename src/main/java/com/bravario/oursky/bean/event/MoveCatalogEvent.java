/*
 * Standalone holder for a catalog's id, name, parent id and date. It has the same fields as the
 * catalog creation event but no superclass, so it cannot be used where the catalog response type
 * is expected.
 */
package com.bravario.oursky.bean.event;

public class MoveCatalogEvent {
	private int Id;

	private String Name;

	private int ParentId;

	private String Date;

	public MoveCatalogEvent(int id, String name, int parentId, String date) {
		Id = id;
		Name = name;
		ParentId = parentId;
		Date = date;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getParentId() {
		return ParentId;
	}

	public void setParentId(int parentId) {
		ParentId = parentId;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}
}
