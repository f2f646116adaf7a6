/*
 * Detects screenshots by watching the external image table of MediaStore. startListen registers a
 * content observer on the main looper. Each change runs checkLatest, which queries the newest
 * image by DATE_ADDED. It calls the listener only if the image path contains a screenshot keyword,
 * differs from the path last reported, and was added within ten seconds of now. Every startListen
 * needs a matching stopListen to unregister the observer; the listener can be set before or after
 * starting.
 */
package com.brasaro.yunhulu.business.utils.ss_share;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Function: 截屏监听，观察媒体库新增图片，路径像截屏且刚刚生成时回调
 */
public class ScreenShotListenManager {

    /**
     * These are matched as lowercase substrings anywhere in the file path, so a matching directory
     * name alone is enough.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screencap", "截屏", "截图"};
    /** 只认 10 秒内新增的图片 */
    private static final long MAX_AGE_MILLIS = 10 * 1000;

    private final Context mContext;
    private OnScreenShotListener mListener;
    private ContentObserver mObserver;
    /**
     * Path of the last reported screenshot. It suppresses repeat callbacks when several change
     * notifications arrive for one image, and it is kept across stop and start.
     */
    private String mLastPath;

    /**
     * 截屏回调
     */
    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        // Holding the application context keeps the manager from referencing an Activity while the
        // observer stays registered.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    /**
     * 开始监听，重复调用无效
     */
    public void startListen() {
        if (mObserver != null) {
            return;
        }
        // The main-looper handler makes onChange, the media query and the listener callback all
        // run on the main thread.
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatest();
            }
        };
        // notifyForDescendants is true so that inserts reported on individual image URIs also
        // reach the observer.
        mContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    public void stopListen() {
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
            // Cleared so that a later startListen can register again.
            mObserver = null;
        }
    }

    /**
     * 读取最新一张图片，判断是否为截屏
     */
    private void checkLatest() {
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is stored in seconds, so it is converted to milliseconds before comparing
            // with the current time.
            long addedMillis = cursor.getLong(1) * 1000;
            // The absolute difference accepts a timestamp slightly ahead of the device clock as
            // well as behind it; an image added 12 s ago is rejected.
            if (path != null && !path.equals(mLastPath) && isScreenShot(path)
                    && Math.abs(System.currentTimeMillis() - addedMillis) <= MAX_AGE_MILLIS) {
                mLastPath = path;
                if (mListener != null) {
                    mListener.onShot(path);
                }
            }
        } catch (SecurityException e) {
            // 无读取权限时不处理
        }
    }

    private static boolean isScreenShot(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
