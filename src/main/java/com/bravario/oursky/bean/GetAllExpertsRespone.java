/*
 * One expert record read from a response: a numeric Id plus Name, Headpic and Details strings, all
 * read-only because nothing sets them.
 */
package com.bravario.oursky.bean;

public class GetAllExpertsRespone {

    private int Id;
    private String Name;
    private String Headpic;
    private String Details;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getHeadpic() {
        return Headpic;
    }

    public String getDetails() {
        return Details;
    }
}
