/*
 * Read-only summary of three ints, Scores, TotalNO and TodayNO, each exposed by a getter.
 */
package com.bravario.oursky.bean;

public class ExamineQuesIndexDataSimpleBean {

    private int Scores;
    private int TotalNO;
    private int TodayNO;

    public int getScores() {
        return Scores;
    }

    public int getTotalNO() {
        return TotalNO;
    }

    public int getTodayNO() {
        return TodayNO;
    }
}
