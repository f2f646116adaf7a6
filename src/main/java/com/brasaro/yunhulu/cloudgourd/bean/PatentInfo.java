/*
 * Read-only record of one patent from a search: identifiers, title, type, status, applicant,
 * dates, classification and fee years. The date fields stay Strings, so callers format, compare or
 * parse them themselves.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A patent (type A1/A2/A3, status 1-4, dates yyyyMMdd).
 */
public class PatentInfo extends BaseBean {
    /**
     * uid, docNo, applicationNum and publicationNum are separate identifiers; none is derived from
     * another here.
     */
    private String uid;
    private String docNo;
    private String inventionTitle;
    private String type;
    /**
     * Only 1 to 4 are expected; a missing status reads as 0, which matches none of them.
     */
    private int status;
    private String applicantName;
    private String applicationName;
    private String applicationNum;
    /**
     * Fixed-width yyyyMMdd text, so plain string comparison of two such values follows date order.
     */
    private String applicationDate;
    private String publicationNum;
    private String publicationDate;
    private String inventor;
    private String agent;
    private String classificationIpcr;
    private String paragraphs;
    /**
     * jh is kept as its name stands; payYear and reduceYear are whole years and default to 0.
     */
    private int jh;
    private int payYear;
    private int reduceYear;

    public String getUid() {
        return uid;
    }

    public String getDocNo() {
        return docNo;
    }

    public String getInventionTitle() {
        return inventionTitle;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationNum() {
        return applicationNum;
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public String getPublicationNum() {
        return publicationNum;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getInventor() {
        return inventor;
    }

    public String getAgent() {
        return agent;
    }

    public String getClassificationIpcr() {
        return classificationIpcr;
    }

    public String getParagraphs() {
        return paragraphs;
    }

    public int getJh() {
        return jh;
    }

    public int getPayYear() {
        return payYear;
    }

    public int getReduceYear() {
        return reduceYear;
    }
}
