/*
 * Holds a titled link with an int Catalog value. Its accessors store and return each field
 * directly, with no check on the Link string.
 */
package com.bravario.oursky.bean;

public class LinkModel {

    private String Title;
    private String Link;
    private int Catalog;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public int getCatalog() {
        return Catalog;
    }

    public void setCatalog(int Catalog) {
        this.Catalog = Catalog;
    }
}
