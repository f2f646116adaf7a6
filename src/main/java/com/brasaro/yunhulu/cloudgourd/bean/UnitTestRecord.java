/*
 * Read-only record of one sitting: its id and status, totalTime and useTime in seconds, and the
 * detailList of UnitTestQues.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A user's sitting of a unit test: times in seconds, status and its questions.
 */
public class UnitTestRecord extends BaseBean {
    private int id;
    private int status;
    private int totalTime;
    /**
     * The remaining time, if needed, is totalTime minus useTime, e.g. 1800 - 600 = 1200 seconds;
     * this class does not compute it.
     */
    private int useTime;
    private List<UnitTestQues> detailList;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getUseTime() {
        return useTime;
    }

    public List<UnitTestQues> getDetailList() {
        return detailList;
    }
}
