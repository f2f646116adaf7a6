/*
 * Two independent helpers: one grabs a frame from a remote video through the platform media
 * retriever, the other encodes a bitmap as lossless PNG and then as single-line Base64.
 */
package com.brasaro.yunhulu.business.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Function: 图片工具：视频首帧、Base64 编码
 */
public class BitmapUtils {

    /**
     * 取网络视频的首帧
     *
     * @return 首帧图片，失败时为 null
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The header-map overload is the one that accepts a network URL; the map here is
            // empty.
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Release runs on every path, and its own failures are swallowed so they cannot
            // replace the returned frame or null.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 图片转 PNG 的 Base64 字符串（不换行），null 时为 null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
