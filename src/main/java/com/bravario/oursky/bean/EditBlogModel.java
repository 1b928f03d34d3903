/*
 * Request to edit a blog post: its id, the new content and a reason, set through setters.
 */
package com.bravario.oursky.bean;

public class EditBlogModel {

    private int BlogId;
    private String Content;
    private String Reason;

    public void setBlogId(int BlogId) {
        this.BlogId = BlogId;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }
}
