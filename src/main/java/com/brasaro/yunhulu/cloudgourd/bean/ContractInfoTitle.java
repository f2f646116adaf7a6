/*
 * One contract section: a title and its paragraphs, in list order.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A contract section: title and paragraphs.
 */
public class ContractInfoTitle extends BaseBean {
    private String title;
    private List<ContractInfoContent> contents;

    public String getTitle() {
        return title;
    }

    public List<ContractInfoContent> getContents() {
        return contents;
    }
}
