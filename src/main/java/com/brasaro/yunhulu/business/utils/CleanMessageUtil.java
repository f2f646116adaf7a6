/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * the external cache directory too. Sizes are summed recursively over regular files and formatted
 * in the largest unit that keeps the value at or above one. Clearing removes the contents but
 * keeps both top-level directories.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Function: 应用缓存大小统计与清除（内部缓存目录及外部缓存目录）
 */
public class CleanMessageUtil {

    /**
     * @return 缓存总大小，如 "0KB"、"1.25MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only when mounted, the same condition clearAllCache uses.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** 删除目录下的内容，保留目录本身 */
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subdirectory's children are removed first, since delete fails on a non-empty
                // directory.
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 字节数格式化为 KB/MB/GB/TB，不足 1KB 记为 0KB */
    private static String getFormatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Example: 5,242,880 bytes is 5120 KB, divided once to 5, printed as 5.00MB; the index
        // stops at TB, so larger sizes stay in TB.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
