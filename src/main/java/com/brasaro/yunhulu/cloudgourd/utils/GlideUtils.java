/*
 * Clears Glide's memory cache on the calling thread and its disk cache on a new thread.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide helpers.
 */
public class GlideUtils {

    /** Clears Glide's memory cache now and its disk cache on a background thread. */
    public static void clearCache(Context context) {
        // The application context is used so the background thread holds no reference to an
        // activity.
        final Context app = context.getApplicationContext();
        Glide.get(app).clearMemory();
        // Glide's clearDiskCache must not run on the main thread, which is why it gets its own
        // thread.
        new Thread(() -> Glide.get(app).clearDiskCache()).start();
    }
}
