/*
 * Serializable wrapper pairing a GetResourceListPrespone record with a nested set of six
 * permission flags, plus a selected flag. File and Privacy hold references only and stay null
 * until set.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;

public class GetResourceListAndPrivacyBean implements Serializable {

	/**
	 * GetResourceListPrespone implements Serializable, which serializing this wrapper requires.
	 */
	private GetResourceListPrespone File;
	private PrivacyBean Privacy;
	/**
	 * Setting this flag does not change the separate selected flag inside File.
	 */
	private boolean selected = false;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public GetResourceListPrespone getFile() {
		return File;
	}

	public void setFile(GetResourceListPrespone File) {
		this.File = File;
	}

	public PrivacyBean getPrivacy() {
		return Privacy;
	}

	public void setPrivacy(PrivacyBean Privacy) {
		this.Privacy = Privacy;
	}

	/**
	 * Must be Serializable because the enclosing Serializable class holds it as a field. It is a
	 * separate type from the nested class in GetResPrivacyBean, even though both have the same six
	 * flags.
	 */
	public static class PrivacyBean implements Serializable {
		/**
		 * IsShare : true IsCreate : true IsUp : true IsPost :
		 * false IsEdit : true IsReview : true
		 */

		private boolean IsShare;
		private boolean IsCreate;
		private boolean IsUp;
		private boolean IsPost;
		private boolean IsEdit;
		private boolean IsReview;

		public boolean isIsShare() {
			return IsShare;
		}

		public void setIsShare(boolean IsShare) {
			this.IsShare = IsShare;
		}

		public boolean isIsCreate() {
			return IsCreate;
		}

		public void setIsCreate(boolean IsCreate) {
			this.IsCreate = IsCreate;
		}

		public boolean isIsUp() {
			return IsUp;
		}

		public void setIsUp(boolean IsUp) {
			this.IsUp = IsUp;
		}

		public boolean isIsPost() {
			return IsPost;
		}

		public void setIsPost(boolean IsPost) {
			this.IsPost = IsPost;
		}

		public boolean isIsEdit() {
			return IsEdit;
		}

		public void setIsEdit(boolean IsEdit) {
			this.IsEdit = IsEdit;
		}

		public boolean isIsReview() {
			return IsReview;
		}

		public void setIsReview(boolean IsReview) {
			this.IsReview = IsReview;
		}
	}
}
