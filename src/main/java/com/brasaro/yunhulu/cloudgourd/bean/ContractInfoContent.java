/*
 * Holds the text of one contract paragraph.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A contract paragraph.
 */
public class ContractInfoContent extends BaseBean {
    private String contractContent;

    public String getContractContent() {
        return contractContent;
    }
}
