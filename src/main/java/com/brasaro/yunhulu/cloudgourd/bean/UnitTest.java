/*
 * Read-only pairing of a test's id and name with a UnitTestRecord, which is null when the reply
 * carries no record.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A unit test with the user's latest record of it.
 */
public class UnitTest extends BaseBean {
    private int id;
    private String name;
    private UnitTestRecord testRecord;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public UnitTestRecord getTestRecord() {
        return testRecord;
    }
}
