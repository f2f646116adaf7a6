/*
 * Plain holder that groups a bitmap with the file name and path it is stored under, so the three
 * travel together; it does no saving or loading itself.
 */
package com.brasaro.yunhulu.business.model;

import android.graphics.Bitmap;

/**
 * Function: 长截图信息：图片及其保存的文件名、文件路径
 */
public class LongScreen {

    /**
     * Kept by reference only; nothing here recycles it.
     */
    private Bitmap bitmap;
    private String fileName;
    private String filePath;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
