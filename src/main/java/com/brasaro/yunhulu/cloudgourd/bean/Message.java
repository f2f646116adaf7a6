/*
 * Holds a page of rows and a separate total, so total need not equal rows.size(); rows is null
 * when absent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of messages with the total count.
 */
public class Message extends BaseBean {
    private int total;
    private List<MessageInfo> rows;

    public int getTotal() {
        return total;
    }

    public List<MessageInfo> getRows() {
        return rows;
    }
}
