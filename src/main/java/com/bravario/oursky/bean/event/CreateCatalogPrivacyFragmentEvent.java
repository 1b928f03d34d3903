/*
 * Subclass of the resource-and-privacy bean whose selected flag, file and privacy accessors are
 * overridden to use fields declared here instead of the parent's. There is no explicit
 * constructor, so an instance starts unselected with a null file and privacy and is filled through
 * setters.
 */
package com.bravario.oursky.bean.event;

import com.bravario.oursky.bean.GetResourceListAndPrivacyBean;
import com.bravario.oursky.bean.GetResourceListPrespone;

public class CreateCatalogPrivacyFragmentEvent extends GetResourceListAndPrivacyBean{
	
	private GetResourceListPrespone File;
	/**
	 * Typed as the parent's nested PrivacyBean rather than the nested class declared below,
	 * because the overriding getter and setter must match the parent's signatures.
	 */
	private GetResourceListAndPrivacyBean.PrivacyBean Privacy;
	private boolean selected = false;

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public GetResourceListPrespone getFile() {
		return File;
	}

	@Override
	public void setFile(GetResourceListPrespone file) {
		this.File = file;
	}

	@Override
	public GetResourceListAndPrivacyBean.PrivacyBean getPrivacy() {
		return Privacy;
	}

	@Override
	public void setPrivacy(GetResourceListAndPrivacyBean.PrivacyBean privacy) {
		this.Privacy = privacy;
	}

	/**
	 * Six independent boolean permission flags, each false until its setter is called.
	 */
	public static class PrivacyBean {

	private boolean IsShare;
	private boolean IsCreate;
	private boolean IsUp;
	private boolean IsPost;
	private boolean IsEdit;
	private boolean IsReview;


	public boolean isIsShare() {
		return IsShare;
	}

	public void setIsShare(boolean value) {
		this.IsShare = value;
	}

	public boolean isIsCreate() {
		return IsCreate;
	}

	public void setIsCreate(boolean value) {
		this.IsCreate = value;
	}

	public boolean isIsUp() {
		return IsUp;
	}

	public void setIsUp(boolean value) {
		this.IsUp = value;
	}

	public boolean isIsPost() {
		return IsPost;
	}

	public void setIsPost(boolean value) {
		this.IsPost = value;
	}

	public boolean isIsEdit() {
		return IsEdit;
	}

	public void setIsEdit(boolean value) {
		this.IsEdit = value;
	}

	public boolean isIsReview() {
		return IsReview;
	}

	public void setIsReview(boolean value) {
		this.IsReview = value;
	}
}
}
