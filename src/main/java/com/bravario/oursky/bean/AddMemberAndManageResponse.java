/*
 * Response holding a single Id, read through getId.
 */
package com.bravario.oursky.bean;

public class AddMemberAndManageResponse {

    private int Id;

    public int getId() {
        return Id;
    }
}
