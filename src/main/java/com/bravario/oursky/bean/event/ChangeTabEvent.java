package com.bravario.oursky.bean.event;

/**
 * Asks the portal to switch to the bottom tab at index.
 */
public class ChangeTabEvent {
    private int index;

    public ChangeTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
