/*
 * One step of an order's progress: the status text, its time as a long and an image link, all
 * read-only.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A step of an order's progress.
 */
public class OrderProgress extends BaseBean {
    private String statusName;
    private long createAt;
    private String imgUrl;

    public String getStatusName() {
        return statusName;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
