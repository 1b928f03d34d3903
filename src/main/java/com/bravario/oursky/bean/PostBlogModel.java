/*
 * Holds a Title, an int Catalog and a Content string. The setters store values as given, so empty
 * or null strings pass through unchecked.
 */
package com.bravario.oursky.bean;

public class PostBlogModel {

    private String Title;
    private int Catalog;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getCatalog() {
        return Catalog;
    }

    public void setCatalog(int Catalog) {
        this.Catalog = Catalog;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
