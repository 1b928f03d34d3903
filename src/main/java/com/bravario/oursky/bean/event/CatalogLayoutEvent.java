/*
 * Mutable event holding a show flag, a refresh flag and a selection count. The constructor sets
 * all three together, and each can be read or replaced later through its own accessor pair.
 */
package com.bravario.oursky.bean.event;

public class CatalogLayoutEvent {
	private boolean show;
	private boolean refresh;
	private int selectCount;

	public CatalogLayoutEvent(boolean show,boolean refresh,int selectCount) {
		this.show = show;
		this.refresh = refresh;
		this.selectCount = selectCount;
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public int getSelectCount() {
		return selectCount;
	}

	public void setSelectCount(int selectCount) {
		this.selectCount = selectCount;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}
