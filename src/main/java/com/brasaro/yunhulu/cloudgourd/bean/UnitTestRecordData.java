/*
 * Wraps a single UnitTestRecord under detail, which is null when the reply has none.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Wrapper of the current unit test record.
 */
public class UnitTestRecordData extends BaseBean {
    private UnitTestRecord detail;

    public UnitTestRecord getDetail() {
        return detail;
    }
}
