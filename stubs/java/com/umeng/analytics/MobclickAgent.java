// Stand-in for Umeng analytics (com.umeng.analytics): page and event statistics.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * No statistics leave the device: page visits and events are written to the log.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        // Page visits and events are only logged here; Umeng records them and uploads them.
        Log.i(TAG, "event " + eventId + " " + map);
    }
}
