/*
 * Holds the token and the is_new flag of an SMS login reply; an absent is_new reads as 0, so not
 * new.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of an SMS login: token and whether the account is new (1).
 */
public class SMSLogin extends BaseBean {
    private String token;
    private int is_new;

    public String getToken() {
        return token;
    }

    public int getIs_new() {
        return is_new;
    }
}
