/*
 * Wraps a select-all boolean supplied at construction, readable and replaceable through its
 * accessor pair.
 */
package com.bravario.oursky.bean.event;

public class SelectAllEvent {
	private boolean SelectAll;
	
	public boolean isSelectAll() {
		return SelectAll;
	}

	public void setSelectAll(boolean selectAll) {
		this.SelectAll = selectAll;
	}

	public SelectAllEvent(boolean selectAll) {
		this.SelectAll = selectAll;
	}
}
