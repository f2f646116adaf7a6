/*
 * Holds three integer counters, error_count, total_num and total_consumer_num, each with a getter
 * and setter that only read or write the field; the accessor names keep the fields' underscore
 * spelling. Each counter is 0 until it is set.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

public class AnswerCount extends BaseBean{

    private int error_count;
    private int total_num;
    private int total_consumer_num;

    public int getError_count() {
        return error_count;
    }

    public void setError_count(int error_count) {
        this.error_count = error_count;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getTotal_consumer_num() {
        return total_consumer_num;
    }

    public void setTotal_consumer_num(int total_consumer_num) {
        this.total_consumer_num = total_consumer_num;
    }
}
