/*
 * Reply pairing an int flag with a data string that stays null until filled.
 */
package com.bravario.oursky.bean;

public class ResponseMessageStringData {

    private int flag;
    private String data;

    public int getFlag() {
        return flag;
    }

    public String getData() {
        return data;
    }
}
