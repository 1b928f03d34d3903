package com.bravario.oursky.bean;

/**
 * One row of the quiz home menu; the icon id also keys the row's action.
 */
public class ExamineMenuBean {

    private int iconResId;
    private String title;
    private String describe;
    private String button;

    public ExamineMenuBean(int iconResId, String title, String describe, String button) {
        this.iconResId = iconResId;
        this.title = title;
        this.describe = describe;
        this.button = button;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getButton() {
        return button;
    }
}
