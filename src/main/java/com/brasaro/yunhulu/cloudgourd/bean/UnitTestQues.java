/*
 * Joins one Question to a test record, with its answered state and ids from the reply and sortNum
 * and current that callers set while moving through the test.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One question of a test record: detail id, answered flag, chosen ids and the question.
 */
public class UnitTestQues extends BaseBean {
    private int id;
    private int isUse;
    /**
     * Separate from the Question's own answerIds; setting one does not change the other.
     */
    private String answerIds;
    private Question question;
    private int sortNum;
    /**
     * Starts false; setCurrent changes only this entry, so clearing the previous current entry is
     * the caller's job.
     */
    private boolean current;

    public int getId() {
        return id;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getAnswerIds() {
        return answerIds;
    }

    public void setAnswerIds(String answerIds) {
        this.answerIds = answerIds;
    }

    public Question getQuestion() {
        return question;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
