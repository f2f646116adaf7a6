/*
 * Carries one recommended service as its dictValue code string, exposed read-only.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A recommended service, named by its dictValue code.
 */
public class VideoRecService extends BaseBean {
    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }
}
