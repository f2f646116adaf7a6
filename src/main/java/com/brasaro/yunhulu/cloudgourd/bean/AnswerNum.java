package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Holds three integer counters, RIGHT_NUM, NOT_ANSWER_NUM and ERROR_NUM, each exposed through a
 * getter and setter that only read or write the field. All three start at 0, and nothing here
 * relates them to one another.
 */
public class AnswerNum extends BaseBean {
    private int RIGHT_NUM;
    private int NOT_ANSWER_NUM;
    private int ERROR_NUM;

    public int getRIGHT_NUM() {
        return RIGHT_NUM;
    }

    public void setRIGHT_NUM(int RIGHT_NUM) {
        this.RIGHT_NUM = RIGHT_NUM;
    }

    public int getNOT_ANSWER_NUM() {
        return NOT_ANSWER_NUM;
    }

    public void setNOT_ANSWER_NUM(int NOT_ANSWER_NUM) {
        this.NOT_ANSWER_NUM = NOT_ANSWER_NUM;
    }

    public int getERROR_NUM() {
        return ERROR_NUM;
    }

    public void setERROR_NUM(int ERROR_NUM) {
        this.ERROR_NUM = ERROR_NUM;
    }
}
