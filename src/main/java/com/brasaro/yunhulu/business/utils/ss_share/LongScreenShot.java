/*
 * Bitmap helpers for building a long screenshot. One rescales a bitmap to exact dimensions. The
 * other stacks two bitmaps vertically into a new ARGB_8888 bitmap and can write the result to disk
 * as a PNG. Neither method recycles its inputs, so the caller keeps ownership of the source
 * bitmaps.
 */
package com.brasaro.yunhulu.business.utils.ss_share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Function: 长截图处理：缩放、拼接并保存
 */
public class LongScreenShot {

    /**
     * 缩放到指定宽高
     */
    public static Bitmap matchBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 把 bottom 拼接在 top 下方，宽度取两者较大值；filePath 不为空时保存为 PNG
     *
     * @param fileName 文件名（filePath 为目录时使用）
     * @param filePath 保存路径
     */
    public static Bitmap mergeBitmap(String fileName, String filePath, Bitmap top, Bitmap bottom) {
        // Example: a 1080x2000 top and a 720x300 bottom give a 1080x2300 result; the area beside
        // the narrower bitmap stays transparent.
        Bitmap result = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(top, 0, 0, null);
        // The bottom image starts at the top image's height, so the two never overlap.
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // The file name is appended only when filePath is an existing directory; otherwise
            // filePath itself is the output file.
            if (file.isDirectory() && !TextUtils.isEmpty(fileName)) {
                file = new File(file, fileName);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect.
                result.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // 保存失败时仍返回拼接后的图片
            }
        }
        return result;
    }
}
