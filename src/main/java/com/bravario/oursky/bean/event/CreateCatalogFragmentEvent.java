/*
 * Subclass of the resource list bean that keeps its own id, custom name, extension, size text,
 * date and path. It overrides every inherited accessor for those six values so they read and write
 * the fields declared here, leaving any parent fields untouched.
 */
package com.bravario.oursky.bean.event;

import com.bravario.oursky.bean.GetResourceListPrespone;

public class CreateCatalogFragmentEvent extends GetResourceListPrespone {
	private int Id;
	private String CustomName;
	private String Extension;
	/**
	 * Defaults to an empty string, but the only constructor always overwrites it with its
	 * argument, which may be null; the same holds for Path.
	 */
	private String SizeShow = "";
	private String Date;
	private String Path = "";

	public CreateCatalogFragmentEvent(int id, String customName, String extension, String sizeShow, String date,String path) {
		Id = id;
		CustomName = customName;
		Extension = extension;
		SizeShow = sizeShow;
		Date = date;
		Path = path;
	}

	@Override
	public int getId() {
		return Id;
	}

	@Override
	public void setId(int id) {
		Id = id;
	}

	@Override
	public String getCustomName() {
		return CustomName;
	}

	@Override
	public void setCustomName(String customName) {
		CustomName = customName;
	}

	@Override
	public String getExtension() {
		return Extension;
	}

	@Override
	public void setExtension(String extension) {
		Extension = extension;
	}

	@Override
	public String getSizeShow() {
		return SizeShow;
	}

	@Override
	public void setSizeShow(String sizeShow) {
		SizeShow = sizeShow;
	}

	@Override
	public String getDate() {
		return Date;
	}

	@Override
	public void setDate(String date) {
		Date = date;
	}

	@Override
	public String getPath() {
		return Path;
	}

	@Override
	public void setPath(String path) {
		Path = path;
	}
}
