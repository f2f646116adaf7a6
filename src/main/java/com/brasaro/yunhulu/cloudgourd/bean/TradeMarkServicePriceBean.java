/*
 * Wraps the price reply, whose data object is read as an Amount and is null when absent.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of a trademark service price request.
 */
public class TradeMarkServicePriceBean extends BaseBean {
    private Amount data;

    public Amount getData() {
        return data;
    }
}
