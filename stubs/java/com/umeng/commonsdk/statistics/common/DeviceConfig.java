// Stand-in for Umeng common SDK (com.umeng.commonsdk): device identity.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A device id made once and kept in the app's preferences, so it stays the same.
 */
public class DeviceConfig {

    public static synchronized String getDeviceIdForGeneral(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
