/*
 * Built by setting a name and a list of phone strings; the list is stored as given, not copied.
 */
package com.bravario.oursky.bean;

import java.util.List;

public class PhonebookModel {

    private String Name;
    private List<String> Phones;

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPhones(List<String> Phones) {
        this.Phones = Phones;
    }
}
