/*
 * Read-only record of one trademark from a search, with its identifiers, owner fields, four date
 * Strings, an int fggq and two nested lists for classes and procedure flows. Deserialization fills
 * every field, including the lists, which are null when missing.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A trademark found by a search (dates yyyyMMdd).
 */
public class QueryTMInfo extends BaseBean {
    private String uid;
    private String showName;
    private String picUrl;
    private String trademarkNo;
    private String groupType;
    private String sqr;
    private String faddr;
    private String fdlzz;
    private String statusName;
    /**
     * fsqdate, fzcdate, fcsdate and fjzdate are all yyyyMMdd text, kept unparsed, so sorting them
     * as strings follows date order.
     */
    private String fsqdate;
    private String fzcdate;
    private String fcsdate;
    private String fjzdate;
    private int fggq;
    private String fsblx;
    /**
     * Elements are CrossClass and QueryTMFlow objects; an empty list and a missing one differ, the
     * second being null.
     */
    private List<CrossClass> classes;
    private List<QueryTMFlow> flows;

    public String getUid() {
        return uid;
    }

    public String getShowName() {
        return showName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTrademarkNo() {
        return trademarkNo;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getSqr() {
        return sqr;
    }

    public String getFaddr() {
        return faddr;
    }

    public String getFdlzz() {
        return fdlzz;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getFsqdate() {
        return fsqdate;
    }

    public String getFzcdate() {
        return fzcdate;
    }

    public String getFcsdate() {
        return fcsdate;
    }

    public String getFjzdate() {
        return fjzdate;
    }

    public int getFggq() {
        return fggq;
    }

    public String getFsblx() {
        return fsblx;
    }

    public List<CrossClass> getClasses() {
        return classes;
    }

    public List<QueryTMFlow> getFlows() {
        return flows;
    }
}
