package com.bravario.oursky.bean;

/**
 * One background tile of the skin picker: its skin id and whether it is the chosen one.
 */
public class BackgrounsBean {

    private int id;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
