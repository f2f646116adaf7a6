/*
 * Read-only record of one agency with its uid; fagent, ftel and faddress keep their names as they
 * stand, which a name-based JSON mapping relies on.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A trademark agency.
 */
public class QueryTMAgencyInfo extends BaseBean {
    private String uid;
    private String fagent;
    private String ftel;
    private String faddress;

    public String getUid() {
        return uid;
    }

    public String getFagent() {
        return fagent;
    }

    public String getFtel() {
        return ftel;
    }

    public String getFaddress() {
        return faddress;
    }
}
