/*
 * Holds one entry with its own Id and the deleted resource's type as both an int code and text. It
 * also holds the resource id, name, extension, size text, path, deletion date string, remaining
 * days and a selection flag. Accessors copy values directly, and no field is derived from another.
 */
package com.bravario.oursky.bean;

/**
 * 回收站列表实体
 *
 */

public class RecycleBinListResponse {

    /**
     * Id and ResId are independent ints, and setting one leaves the other unchanged.
     */
    private int Id;
    private int ResType;
    /**
     * ResTypeStr is stored alongside ResType and is not derived from it, so the two can disagree
     * if only one is set.
     */
    private String ResTypeStr;
    private int ResId;
    private String ResName;
    private String ResExt;
    private String ResSize;
    private String ResPath;
    private String DelDate;
    /**
     * Stored as given; nothing here recomputes it from DelDate.
     */
    private int LeftDay;
    /**
     * Starts false and is not sent through any other field of this class.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getResType() {
        return ResType;
    }

    public void setResType(int ResType) {
        this.ResType = ResType;
    }

    public String getResTypeStr() {
        return ResTypeStr;
    }

    public void setResTypeStr(String ResTypeStr) {
        this.ResTypeStr = ResTypeStr;
    }

    public int getResId() {
        return ResId;
    }

    public void setResId(int ResId) {
        this.ResId = ResId;
    }

    public String getResName() {
        return ResName;
    }

    public void setResName(String ResName) {
        this.ResName = ResName;
    }

    public String getResExt() {
        return ResExt;
    }

    public void setResExt(String ResExt) {
        this.ResExt = ResExt;
    }

    public String getResSize() {
        return ResSize;
    }

    public void setResSize(String ResSize) {
        this.ResSize = ResSize;
    }

    public String getResPath() {
        return ResPath;
    }

    public void setResPath(String ResPath) {
        this.ResPath = ResPath;
    }

    public String getDelDate() {
        return DelDate;
    }

    public void setDelDate(String DelDate) {
        this.DelDate = DelDate;
    }

    public int getLeftDay() {
        return LeftDay;
    }

    public void setLeftDay(int LeftDay) {
        this.LeftDay = LeftDay;
    }
}
