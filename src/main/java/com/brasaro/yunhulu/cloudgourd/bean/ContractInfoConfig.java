/*
 * One name and value setting of a contract.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A named value of a contract.
 */
public class ContractInfoConfig extends BaseBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
