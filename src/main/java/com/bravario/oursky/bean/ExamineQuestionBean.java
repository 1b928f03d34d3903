/*
 * One quiz question: type label, text, option strings and answer, all read-only. Being
 * Serializable lets it travel inside Serializable lists between screens.
 */
package com.bravario.oursky.bean;

import java.io.Serializable;
import java.util.List;

public class ExamineQuestionBean implements Serializable {

    private String QuesTypeStr;
    private String Question;
    private List<String> QuesOptions;
    private String Answer;

    public String getQuesTypeStr() {
        return QuesTypeStr;
    }

    public String getQuestion() {
        return Question;
    }

    public List<String> getQuesOptions() {
        return QuesOptions;
    }

    public String getAnswer() {
        return Answer;
    }
}
