/*
 * Bundles one search's trademark list with its GroupInfo counts, so per-class totals arrive with
 * the results; either is null if absent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Trademark search result: the page and the per-class counts.
 */
public class QueryTM extends BaseBean {
    private List<QueryTMInfo> list;
    private GroupInfo groupInfo;

    public List<QueryTMInfo> getList() {
        return list;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }
}
