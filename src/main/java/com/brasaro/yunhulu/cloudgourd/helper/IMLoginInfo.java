/*
 * Carries the chat password from the server's login-info reply; the field is read-only and null
 * until filled.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

/**
 * Chat login credentials returned by the server (consumer/getImLoginInfo).
 */
public class IMLoginInfo {

    private String password;

    public String getPassword() {
        return password;
    }
}
