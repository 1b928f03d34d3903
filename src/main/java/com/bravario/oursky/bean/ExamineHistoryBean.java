/*
 * One past quiz result, PassNO and its Score, read through getters only.
 */
package com.bravario.oursky.bean;

public class ExamineHistoryBean {

    private int PassNO;
    private int Score;

    public int getPassNO() {
        return PassNO;
    }

    public int getScore() {
        return Score;
    }
}
