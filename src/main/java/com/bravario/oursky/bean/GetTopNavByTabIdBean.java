/*
 * Serializable pair of an Id and a Name; only Id can be changed once it is built.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;

public class GetTopNavByTabIdBean implements Serializable {

    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }
}
