/*
 * Builds a snapshot of an unfinished test through setters only, and it is read back as a whole
 * from its JSON form. With field-name-based JSON such as Gson's default, renaming a field changes
 * the stored keys and breaks reading snapshots saved before.
 */
package com.brasaro.yunhulu.cloudgourd.entity;

import com.brasaro.yunhulu.cloudgourd.bean.UnitTestQues;

import java.util.List;

/**
 * A unit test left unfinished (stored as JSON under pref_last_test): test, record, loaded
 * questions, remaining time in ms and the question to resume at.
 */
public class LastTest {

    private int testId;
    private int recordId;
    private List<UnitTestQues> flipQuesList;
    private long leaveTime;
    private int quesId;

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setFlipQuesList(List<UnitTestQues> flipQuesList) {
        this.flipQuesList = flipQuesList;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }
}
