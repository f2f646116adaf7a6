// Stand-in for Umeng common SDK (com.umeng.commonsdk): SDK set-up.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Nothing is sent anywhere; init only notes the app key and channel in the log.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // This only logs; Umeng would start its SDK with these values.
        Log.d("UMConfigure", "init " + appKey + " " + channel);
    }
}
