/*
 * Request to edit one contact, given by Id, with a nested Cantact holding the new name and phone
 * numbers.
 */
package com.bravario.oursky.bean;

import java.util.List;

public class EditOneCantacModel {

    private int Id;
    private CantactBean Cantact;

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setCantact(CantactBean Cantact) {
        this.Cantact = Cantact;
    }

    /**
     * Phones is a list, so one contact can carry several numbers.
     */
    public static class CantactBean {

        private String Name;
        private List<String> Phones;

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setPhones(List<String> Phones) {
            this.Phones = Phones;
        }
    }
}
