/*
 * Holds one page of agency entries plus totalRecord, which is kept apart from page.size(); page is
 * null when absent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of agencies with the total count.
 */
public class QueryTMAgency extends BaseBean {
    private int totalRecord;
    private List<QueryTMAgencyInfo> page;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<QueryTMAgencyInfo> getPage() {
        return page;
    }
}
