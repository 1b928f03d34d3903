/*
 * Data holder for one resource entry: id, display name, extension, size text, date, path,
 * thumbnail and the NavId it belongs to. Each property is a private field whose getter and setter
 * pass the value through unchanged.
 */
package com.bravario.oursky.bean;

public class GetLoopResListByNavIdResponse {

    private int Id;
    private String CustomName;
    private String Extension;
    /**
     * Size is kept as a String rather than a number, so sorting or adding sizes needs it parsed
     * first.
     */
    private String SizeShow;
    private String Date;
    private String Path;
    private String Thumb;
    /**
     * An int with no initializer, so a fresh instance reports NavId 0 until setNavId is called.
     */
    private int NavId;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getCustomName() {
        return CustomName;
    }

    public void setCustomName(String CustomName) {
        this.CustomName = CustomName;
    }

    public String getExtension() {
        return Extension;
    }

    public void setExtension(String Extension) {
        this.Extension = Extension;
    }

    public String getSizeShow() {
        return SizeShow;
    }

    public void setSizeShow(String SizeShow) {
        this.SizeShow = SizeShow;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String Thumb) {
        this.Thumb = Thumb;
    }

    public int getNavId() {
        return NavId;
    }

    public void setNavId(int NavId) {
        this.NavId = NavId;
    }
}
