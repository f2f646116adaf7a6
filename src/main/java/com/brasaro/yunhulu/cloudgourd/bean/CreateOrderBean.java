/*
 * Order creation reply; data is the new order number as text.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of an order creation: the order number.
 */
public class CreateOrderBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
