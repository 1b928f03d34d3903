/*
 * Carries one integer tag, package-visible as a field and also exposed through accessors.
 */
package com.bravario.oursky.bean.event;

public class RefreshUiEvent {
    int tag;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public RefreshUiEvent(int tag) {
        this.tag = tag;
    }
}
