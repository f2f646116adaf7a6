/*
 * Wraps the list of services recommended under a video; itemList is null until something fills it.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Services recommended under a video.
 */
public class VideoRecData extends BaseBean {
    private List<VideoRecService> itemList;

    public List<VideoRecService> getItemList() {
        return itemList;
    }
}
