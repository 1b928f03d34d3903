/*
 * Serializable, read-only pair of an int Id and a Name.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;

public class PhoneBookClassBean implements Serializable {

    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
