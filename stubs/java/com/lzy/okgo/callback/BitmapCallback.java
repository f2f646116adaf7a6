// Stand-in for OkGo 3 (com.lzy.okgo): a callback that decodes the reply into a Bitmap.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Decodes the body as an image, scaled down to fit maxWidth x maxHeight (0 = no limit).
 */
public abstract class BitmapCallback extends AbsCallback<Bitmap> {
    private final int mMaxWidth;
    private final int mMaxHeight;

    public BitmapCallback(int maxWidth, int maxHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        byte[] bytes = response.body().bytes();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        while ((mMaxWidth > 0 && options.outWidth / (sample * 2) >= mMaxWidth)
                || (mMaxHeight > 0 && options.outHeight / (sample * 2) >= mMaxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }
}
