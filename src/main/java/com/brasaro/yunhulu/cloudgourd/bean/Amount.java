/*
 * Holds one price value as a double.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A computed price.
 */
public class Amount extends BaseBean {
    private double amount;

    public double getAmount() {
        return amount;
    }
}
