/*
 * Pairs the is_right flag with the graded UnitTestQues; an absent is_right reads as 0, and detail
 * is null when absent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Result of a submitted test answer: whether it is right and the graded test question.
 */
public class TestAnswerResult extends BaseBean {
    private int is_right;
    private UnitTestQues detail;

    public int getIs_right() {
        return is_right;
    }

    public UnitTestQues getDetail() {
        return detail;
    }
}
