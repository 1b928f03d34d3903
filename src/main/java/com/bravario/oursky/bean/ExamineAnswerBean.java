package com.bravario.oursky.bean;

/**
 * One option of a quiz question and whether the user picked it.
 */
public class ExamineAnswerBean {

    private String answer;
    private boolean selected;

    public ExamineAnswerBean(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
