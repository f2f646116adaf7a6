/*
 * One procedure step as two read-only Strings, its date and its name; the date is not parsed here.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A step of a trademark's procedure (date yyyyMMdd).
 */
public class QueryTMFlow extends BaseBean {
    private String flowDate;
    private String flowName;

    public String getFlowDate() {
        return flowDate;
    }

    public String getFlowName() {
        return flowName;
    }
}
