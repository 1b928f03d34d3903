/*
 * Reply whose flag and data are both ints, each 0 until filled.
 */
package com.bravario.oursky.bean;

public class ResponseMessageIntData {

    private int flag;
    private int data;

    public int getFlag() {
        return flag;
    }

    public int getData() {
        return data;
    }
}
