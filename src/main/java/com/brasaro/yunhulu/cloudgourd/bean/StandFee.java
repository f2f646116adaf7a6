/*
 * One annual fee row whose field names are kept upper-case as they stand; AMOUNT is a whole number
 * and END_DATE stays unparsed text.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A year of a patent's annual fee: amount, due date yyyyMMdd, status 1 unpaid, 2 paid.
 */
public class StandFee extends BaseBean {
    private int YEAR;
    private int AMOUNT;
    private String END_DATE;
    private int STATUS;

    public int getYEAR() {
        return YEAR;
    }

    public int getAMOUNT() {
        return AMOUNT;
    }

    public String getEND_DATE() {
        return END_DATE;
    }

    public int getSTATUS() {
        return STATUS;
    }
}
