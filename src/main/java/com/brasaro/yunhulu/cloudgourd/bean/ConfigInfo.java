/*
 * Holds a single configuration field value as text.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A configuration value.
 */
public class ConfigInfo extends BaseBean {
    private String fieldValue;

    public String getFieldValue() {
        return fieldValue;
    }
}
