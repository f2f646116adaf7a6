/*
 * Writes debug-level log lines under a fixed tag or a given one; String.valueOf turns a null
 * message into the text "null" instead of failing.
 */
package com.brasaro.yunhulu.business.utils;

import android.util.Log;

/**
 * Function: 调试日志
 */
public class LogUtils {

    private static final String TAG = "CloudGourd";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
