/*
 * Serializable holder of an int PassNO and a list of ExamineQuestionBean; with no setters, both
 * stay 0 or null unless filled reflectively.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;
import java.util.List;

public class ExamineTodayQuestionListBean implements Serializable {

    private int PassNO;
    private List<ExamineQuestionBean> Questions;

    public int getPassNO() {
        return PassNO;
    }

    public List<ExamineQuestionBean> getQuestions() {
        return Questions;
    }
}
