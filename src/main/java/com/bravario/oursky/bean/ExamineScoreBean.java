package com.bravario.oursky.bean;

/**
 * One member's place in the quiz ranking (GetQuesScoreSort).
 */
public class ExamineScoreBean {

    private String Name;
    private int Score;

    public String getName() {
        return Name;
    }

    public int getScore() {
        return Score;
    }
}
