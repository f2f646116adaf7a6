/*
 * Wraps the single status code of the latest request; an absent status reads as 0, the same as
 * applying.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Latest account cancellation request: status 0 applying, 1 done, 2 refused.
 */
public class LogoffRecord extends BaseBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
