/*
 * Carries one select-all flag, given to the constructor and changeable later through its setter.
 */
package com.bravario.oursky.bean.event;

public class MemberSelectEvent {
	private boolean SelectAll;

	public boolean isSelectAll() {
		return SelectAll;
	}

	public void setSelectAll(boolean selectAll) {
		SelectAll = selectAll;
	}

	public MemberSelectEvent(boolean selectAll) {
		SelectAll = selectAll;
	}
}
