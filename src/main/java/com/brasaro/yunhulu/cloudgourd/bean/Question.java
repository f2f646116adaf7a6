/*
 * Holds a question from the reply together with state the app changes while it is answered. Fields
 * such as id, stem and answerAnalysis are read-only, while the answer fields, answer flags,
 * sortNum, extendContent and the error fields have setters, so screens update the same object as
 * the user works through it. Because the object is shared this way, a change made on one screen is
 * seen by every holder of the reference.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A practice question with its options, the user's answer and local answering state.
 */
public class Question extends BaseBean {
    private int id;
    private int typeId;
    private String typeDescription;
    private String stem;
    /**
     * Has a setter, so its text can be replaced after loading before anything parses it.
     */
    private String extendContent;
    private String answerAnalysis;
    private int sortNum;
    /**
     * answerFlg and rightFlg are int flags that start at 0 and change only through their setters
     * or deserialization.
     */
    private int answerFlg;
    private int rightFlg;
    /**
     * questionAnswerIds, answerIds and oriAnswerIds are three separate Strings of ids; the class
     * does not parse them or keep them in step, so each setter changes one only.
     */
    private String questionAnswerIds;
    private String answerContent;
    private List<Answer> answersList;
    private String answerIds;
    private String oriAnswerIds;
    /**
     * The error fields are kept apart from answerFlg and rightFlg, so answering in one mode leaves
     * the other mode's state as it was.
     */
    private int errorAnswerFlg;
    private int errorRightFlg;
    private int errorIndex;

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public String getStem() {
        return stem;
    }

    public String getExtendContent() {
        return extendContent;
    }

    public void setExtendContent(String extendContent) {
        this.extendContent = extendContent;
    }

    public String getAnswerAnalysis() {
        return answerAnalysis;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getAnswerFlg() {
        return answerFlg;
    }

    public void setAnswerFlg(int answerFlg) {
        this.answerFlg = answerFlg;
    }

    public int getRightFlg() {
        return rightFlg;
    }

    public void setRightFlg(int rightFlg) {
        this.rightFlg = rightFlg;
    }

    public String getQuestionAnswerIds() {
        return questionAnswerIds;
    }

    public void setQuestionAnswerIds(String questionAnswerIds) {
        this.questionAnswerIds = questionAnswerIds;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public List<Answer> getAnswersList() {
        return answersList;
    }

    public void setAnswersList(List<Answer> answersList) {
        this.answersList = answersList;
    }

    public String getAnswerIds() {
        return answerIds;
    }

    public void setAnswerIds(String answerIds) {
        this.answerIds = answerIds;
    }

    public String getOriAnswerIds() {
        return oriAnswerIds;
    }

    public void setOriAnswerIds(String oriAnswerIds) {
        this.oriAnswerIds = oriAnswerIds;
    }

    public int getErrorAnswerFlg() {
        return errorAnswerFlg;
    }

    public void setErrorAnswerFlg(int errorAnswerFlg) {
        this.errorAnswerFlg = errorAnswerFlg;
    }

    public int getErrorRightFlg() {
        return errorRightFlg;
    }

    public void setErrorRightFlg(int errorRightFlg) {
        this.errorRightFlg = errorRightFlg;
    }

    public int getErrorIndex() {
        return errorIndex;
    }

    public void setErrorIndex(int errorIndex) {
        this.errorIndex = errorIndex;
    }
}
