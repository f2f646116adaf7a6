/*
 * Graded answer reply: is_right is an int flag, and question is the question that was graded.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Result of a submitted answer: whether it is right and the graded question.
 */
public class AnswerResult extends BaseBean {
    private int is_right;
    private Question question;

    public int getIs_right() {
        return is_right;
    }

    public Question getQuestion() {
        return question;
    }
}
