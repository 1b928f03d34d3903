// Stand-in for SuspensionIndexBar's BaseIndexPinyinBean: an item indexed by the pinyin of getTarget().
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** False keeps the item's own tag (set with setBaseIndexTag) and its place at the top. */
    public boolean isNeedToPinyin() {
        return true;
    }

    public abstract String getTarget();
}
