// Plain stand-in: no push service exists in this build, so there is no push token to fetch.
package com.brasaro.yunhulu.cloudgourd.helper.push;

import android.content.Context;
import android.util.Log;

/**
 * Push token helper, called after the chat login.
 */
public class HMSPushHelper {

    /**
     * Created eagerly when the class loads, so getInstance always returns the same object without
     * locking.
     */
    private static final HMSPushHelper INSTANCE = new HMSPushHelper();

    /**
     * The instance holds no state, so every caller shares it freely.
     */
    public static HMSPushHelper getInstance() {
        return INSTANCE;
    }

    /** No push service here: only logs that no token is requested. */
    public void getHMSPushToken(Context context) {
        Log.i("HMSPushHelper", "no push service, no token requested");
    }
}
