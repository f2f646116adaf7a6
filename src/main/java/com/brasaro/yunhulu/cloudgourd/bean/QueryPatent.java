/*
 * Holds one page of patents plus totalRecord, which is kept apart from page.size(); page is null
 * when absent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of patents with the total count.
 */
public class QueryPatent extends BaseBean {
    private int totalRecord;
    private List<PatentInfo> page;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<PatentInfo> getPage() {
        return page;
    }
}
