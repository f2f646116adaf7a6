/*
 * Holds one page of CardQues entries plus totalRecord, which is kept apart from page.size(); page
 * is null when absent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of answer-card entries with the total count.
 */
public class SequenceCard extends BaseBean {
    private int totalRecord;
    private List<CardQues> page;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<CardQues> getPage() {
        return page;
    }
}
