/*
 * Event carrying show and refresh flags plus a selection count. All three are supplied to the
 * constructor together, and any of them can be read or overwritten afterwards through its getter
 * and setter.
 */
package com.bravario.oursky.bean.event;

public class MainLayoutEvent {
	private boolean show;
	private boolean refresh;
	private int selectCount;

	public MainLayoutEvent(boolean show,boolean refresh,int selectCount) {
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
