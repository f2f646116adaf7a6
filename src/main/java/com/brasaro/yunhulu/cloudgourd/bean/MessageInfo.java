/*
 * Read-only record of one message as delivered; it has no setters, so marking a message read
 * changes nothing in this object.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A message: read status (0 unread), text, time and a JSON link.
 */
public class MessageInfo extends BaseBean {
    private int id;
    private String title;
    private String content;
    /**
     * Kept as a long; this class does not convert or format the time.
     */
    private long createAt;
    /**
     * 0 means unread, which is also what an absent value gives.
     */
    private int readStatus;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getUrl() {
        return url;
    }
}
