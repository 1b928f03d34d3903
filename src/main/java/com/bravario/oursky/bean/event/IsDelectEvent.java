/*
 * Wraps one boolean flag, set at construction and replaceable through its setter.
 */
package com.bravario.oursky.bean.event;

public class IsDelectEvent {
	private boolean isDelect ;

	public boolean isDelect() {
		return isDelect;
	}

	public void setDelect(boolean isDelect) {
		this.isDelect = isDelect;
	}

	public IsDelectEvent(boolean isDelect) {
		this.isDelect = isDelect;
	}
}
