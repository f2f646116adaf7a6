/*
 * Wraps a price reply; data holds the Amount.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of a price request.
 */
public class AmountBean extends BaseBean {
    private Amount data;

    public Amount getData() {
        return data;
    }
}
