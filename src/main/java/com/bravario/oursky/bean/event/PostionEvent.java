package com.bravario.oursky.bean.event;

/**
 * Posted by MoveCatalogFragment when its page becomes visible: the level of the move path it shows.
 */
public class PostionEvent {
	private int position;

	public PostionEvent(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
