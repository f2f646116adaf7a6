/*
 * One goods or service item, given as a code and a name.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A goods or service item of a trademark.
 */
public class CrossClass extends BaseBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
