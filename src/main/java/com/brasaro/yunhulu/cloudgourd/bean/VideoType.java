/*
 * Pairs a server category, with its read-only id and videoValue, with two client-side fields that
 * have setters: the checked flag and the loaded VideoInfoData. A screen can therefore mark a
 * category and keep its loaded page on the same object.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A video category, with the local checked state and its loaded videos.
 */
public class VideoType extends BaseBean {
    private int id;
    private String videoValue;
    private boolean checked;
    /**
     * Null until setVideoInfoData is called, which tells an unloaded category from a loaded one.
     */
    private VideoInfoData videoInfoData;

    public int getId() {
        return id;
    }

    public String getVideoValue() {
        return videoValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public VideoInfoData getVideoInfoData() {
        return videoInfoData;
    }

    public void setVideoInfoData(VideoInfoData videoInfoData) {
        this.videoInfoData = videoInfoData;
    }
}
