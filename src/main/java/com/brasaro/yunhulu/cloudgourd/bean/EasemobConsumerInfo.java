/*
 * Holds the name and password of the user's chat account as read-only values; nothing in the class
 * sets them after creation.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Chat account of the user.
 */
public class EasemobConsumerInfo extends BaseBean {
    private String easemobConsumername;
    private String easemobPassword;

    public String getEasemobConsumername() {
        return easemobConsumername;
    }

    public String getEasemobPassword() {
        return easemobPassword;
    }
}
