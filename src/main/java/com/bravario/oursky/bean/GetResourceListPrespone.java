/*
 * Serializable record for one resource in a list. It holds id, name, extension, size text, date,
 * path, thumbnail and NavId, together with a selected flag, a goToChat flag and a free-text
 * description. Every setter assigns its argument directly, without checks.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;

public class GetResourceListPrespone implements Serializable {

	/**
	 * Id : 886013 CustomName : 12 Extension : .jpg SizeShow : 96.83KB
	 *
	 */
	private int Id;
	private String CustomName;
	private String Extension;
	/**
	 * Initialized at declaration rather than left null, so getSizeShow returns a non-null value
	 * until setSizeShow is given null.
	 */
	private String SizeShow="";
	private String Date;
	private String TitleMore;
	private int NavId;
	private String Thumb;
	/**
	 * Starts false and is independent of the selected flag on GetResourceListAndPrivacyBean.
	 */
	private boolean selected = false;
	private String describe;
	/**
	 * Path is likewise initialized rather than null, but setPath(null) still makes getPath return
	 * null.
	 */
	private String Path="";
	/**
	 * No initializer, so it reads false until setGoToChat(true) is called.
	 */
	private boolean goToChat;

	public boolean isGoToChat() {
		return goToChat;
	}

	public void setGoToChat(boolean goToChat) {
		this.goToChat = goToChat;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getTitleMore() {
		return TitleMore;
	}

	public void setTitleMore(String titleMore) {
		TitleMore = titleMore;
	}

	public int getNavId() {
		return NavId;
	}

	public void setNavId(int navId) {
		NavId = navId;
	}

	public String getThumb() {
		return Thumb;
	}

	public void setThumb(String thumb) {
		Thumb = thumb;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public String getCustomName() {
		return CustomName;
	}

	public void setCustomName(String CustomName) {
		this.CustomName = CustomName;
	}

	public String getExtension() {
		return Extension;
	}

	public void setExtension(String Extension) {
		this.Extension = Extension;
	}

	public String getSizeShow() {
		return SizeShow;
	}

	public void setSizeShow(String SizeShow) {
		this.SizeShow = SizeShow;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String Date) {
		this.Date = Date;
	}

	public String getPath() {
		return Path;
	}

	public void setPath(String Path) {
		this.Path = Path;
	}
}
