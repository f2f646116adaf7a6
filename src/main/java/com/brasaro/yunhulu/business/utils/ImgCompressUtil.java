/*
 * Re-encodes one image file into another. A bounds-only decode picks a power-of-two sample size,
 * the sampled bitmap is then scaled exactly so its long side is at most MAX_SIDE when scaling is
 * requested, and the result is written as PNG or JPEG by the target's extension. The constructor
 * only stores the files; all work happens in compress.
 */
package com.brasaro.yunhulu.business.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Function: 图片压缩：按需缩小尺寸后写入目标文件（.png 存 PNG，其余存 JPEG）
 */
public class ImgCompressUtil {

    /** 缩放后长边不超过此像素 */
    private static final int MAX_SIDE = 1280;
    /**
     * Also passed for PNG, whose encoder ignores it.
     */
    private static final int JPEG_QUALITY = 80;

    private final File mSource;
    private final File mTarget;
    private final boolean mScale;

    /**
     * @param source 原图
     * @param target 压缩后保存的文件
     * @param scale  是否把大图缩小到长边 1280 像素以内
     */
    public ImgCompressUtil(File source, File target, boolean scale) {
        mSource = source;
        mTarget = target;
        mScale = scale;
    }

    /**
     * @return 压缩后的文件
     * @throws IOException 原图无法解码或写入失败
     */
    public File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mSource.getAbsolutePath(), options);
        int sample = 1;
        // Example: a 5000-pixel long side gives 2500 ≥ 1280 at sample 1, so sample becomes 2; then
        // 1250 stops the loop, and decoding yields about 2500 pixels.
        while (mScale && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(mSource.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + mSource);
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Continuing the example, 2500 scales by 1280/2500 = 0.512 to 1280; with scale false the
        // decoded bitmap is written at full size.
        if (mScale && longSide > MAX_SIDE) {
            float ratio = MAX_SIDE / (float) longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                    Math.round(bitmap.getHeight() * ratio), true);
        }
        boolean png = mTarget.getName().toLowerCase().endsWith(".png");
        // try-with-resources closes the stream even when writing fails.
        try (FileOutputStream out = new FileOutputStream(mTarget)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
        return mTarget;
    }
}
