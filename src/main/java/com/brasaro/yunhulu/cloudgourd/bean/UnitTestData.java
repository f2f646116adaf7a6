/*
 * Holds one page of UnitTest entries plus totalRecord, which is kept apart from page.size(); page
 * is null when absent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of unit tests with the total count.
 */
public class UnitTestData extends BaseBean {
    private int totalRecord;
    private List<UnitTest> page;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<UnitTest> getPage() {
        return page;
    }
}
