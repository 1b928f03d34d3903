/*
 * Carries one private integer tag, set by the constructor and read or replaced through accessors.
 */
package com.bravario.oursky.bean.event;

public class ResourceOperateEvent {
    private int TAG;

    public int getTAG() {
        return TAG;
    }

    public void setTAG(int TAG) {
        this.TAG = TAG;
    }

    public ResourceOperateEvent(int TAG) {
        this.TAG = TAG;
    }
}
