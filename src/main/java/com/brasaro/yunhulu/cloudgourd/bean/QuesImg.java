/*
 * Holds one image path, read-only and null when the parsed data has no image key.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Picture attached to a question (parsed from its extendContent).
 */
public class QuesImg extends BaseBean {
    private String image;

    public String getImage() {
        return image;
    }
}
