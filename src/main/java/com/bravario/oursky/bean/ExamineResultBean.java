/*
 * Holds a single int score; nothing in the class sets it, so it stays 0 unless filled
 * reflectively, as a JSON parser does.
 */
package com.bravario.oursky.bean;

public class ExamineResultBean {

    private int Score;

    public int getScore() {
        return Score;
    }
}
