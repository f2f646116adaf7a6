/*
 * Holds one video's details and counters from the reply; praiseNum and praiseFlg have setters so a
 * like can be shown at once without reloading, while the other fields are read-only.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A video: details, counters (times is the duration in seconds) and the like flag.
 */
public class VideoInfo extends BaseBean {
    private int id;
    private String title;
    private String author;
    private String headimage;
    /**
     * Seconds, so a value of 125 is 2 minutes 5 seconds: 125 / 60 = 2 and 125 % 60 = 5.
     */
    private int times;
    private long createAt;
    private int playNum;
    private int praiseNum;
    private int praiseFlg;
    private int downNum;
    private int screenType;
    private String videoUrl;
    private String _upt;
    /**
     * Starts at -1 instead of 0 and has no setter, so it stays -1 unless deserialization supplies
     * a value.
     */
    private int typeId = -1;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getTimes() {
        return times;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * praiseNum and praiseFlg are set separately, so a caller toggling a like must update both to
     * keep them in step.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPraiseFlg() {
        return praiseFlg;
    }

    public void setPraiseFlg(int praiseFlg) {
        this.praiseFlg = praiseFlg;
    }

    public int getDownNum() {
        return downNum;
    }

    public int getScreenType() {
        return screenType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String get_upt() {
        return _upt;
    }

    public int getTypeId() {
        return typeId;
    }
}
