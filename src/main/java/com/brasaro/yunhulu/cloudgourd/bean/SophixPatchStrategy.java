/*
 * Stores a day string and a query count; the day is fixed at construction while setCount lets
 * callers raise the count for the same day, so a new day needs a new object.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Day and count of hot-fix queries, kept in the preferences.
 */
public class SophixPatchStrategy extends BaseBean {
    private String date;
    private int count;

    public SophixPatchStrategy(String date, int count) {
        this.date = date;
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
