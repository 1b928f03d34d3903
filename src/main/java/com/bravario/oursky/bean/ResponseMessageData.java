/*
 * Generic reply with an int flag and an untyped data Object; only flag is exposed.
 */
package com.bravario.oursky.bean;

public class ResponseMessageData {

    private int flag;
    private Object data;

    public int getFlag() {
        return flag;
    }
}
