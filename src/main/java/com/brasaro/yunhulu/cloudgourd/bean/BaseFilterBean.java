/*
 * A named switch. Its name and value are fixed at construction, and only state changes, for
 * example when SwitchAdapter flips it between 0 and 1.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A named switch: name, value (id) and state (1 on).
 */
public class BaseFilterBean extends BaseBean {
    private String name;
    private String value;
    private int state;

    public BaseFilterBean(String name, String value, int state) {
        this.name = name;
        this.value = value;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
