/*
 * Carries one page of VideoInfo records with the total count across all pages; it has only
 * getters, so its values arrive already filled in.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * One page of videos with the total count.
 */
public class VideoInfoData extends BaseBean {
    private int totalRecord;
    private List<VideoInfo> page;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<VideoInfo> getPage() {
        return page;
    }
}
