/*
 * Holds the user's profile fields as read-only values, filled by deserialization since the class
 * has no constructor arguments or setters.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The user's profile.
 */
public class MineInfo extends BaseBean {
    /**
     * The int id defaults to 0 when missing, while every String field is null when missing, so
     * callers must check the Strings before use.
     */
    private int id;
    private String consumername;
    private String nickname;
    private String address;
    private String cellphone;
    private String headimage;
    /**
     * inviteConsumer and inviteConsumerCode are separate fields; keep both names as they stand,
     * since a name-based JSON mapping matches them to reply keys.
     */
    private String inviteConsumer;
    private String inviteConsumerCode;
    private String companyName;

    public int getId() {
        return id;
    }

    public String getConsumername() {
        return consumername;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddress() {
        return address;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getInviteConsumer() {
        return inviteConsumer;
    }

    public String getInviteConsumerCode() {
        return inviteConsumerCode;
    }

    public String getCompanyName() {
        return companyName;
    }
}
