/*
 * Gets a device identifier and hands it to a listener, sometimes later rather than at once. If
 * READ_PHONE_STATE is already granted, it reads the telephony device ID, falls back to
 * Settings.Secure.ANDROID_ID, and calls back straight away. Otherwise, on API 23 and later, it
 * requests the permission, and the hosting activity must pass its permission result to
 * onRequestPermissionsResult. The activity and listener given to getDeviceId are kept in fields so
 * that this later path can reach them. On denial it asks MiitHelper for an identifier and uses a
 * random UUID if that comes back empty.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 用于获取设备的唯一标识
 */
public class DeviceIDHelper {

    /**
     * Set by getDeviceId and read by onRequestPermissionsResult, so getDeviceId must first be
     * called on this same instance.
     */
    private Activity activity;
    private OnDeviceIdListener onDeviceIdListener;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int PERM_READ_PHONE_STATE = 17;

    public interface OnDeviceIdListener {
        void onDeviceId(String deviceId);
    }

    public void getDeviceId(Activity activity, OnDeviceIdListener onDeviceIdListener) {
        this.activity = activity;
        this.onDeviceIdListener = onDeviceIdListener;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // The telephony ID is used only when the manager and its ID are both non-null;
            // otherwise ANDROID_ID is returned.
            String deviceId = telephonyManager != null && telephonyManager.getDeviceId() != null ? telephonyManager.getDeviceId() : getAndroidId(activity);
            onDeviceIdListener.onDeviceId(deviceId);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERM_READ_PHONE_STATE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERM_READ_PHONE_STATE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission is checked again here; if it is not granted, no callback is made.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceId = telephonyManager != null && telephonyManager.getDeviceId() != null ? telephonyManager.getDeviceId() : getAndroidId(activity);
                    if (onDeviceIdListener != null) {
                        onDeviceIdListener.onDeviceId(deviceId);
                    }
                }
            } else {
                //拒绝权限
                MiitHelper miitHelper = new MiitHelper(deviceId -> {
                    // On denial, a null or empty identifier from MiitHelper is replaced by a
                    // random UUID, so that value differs on every call.
                    if (!TextUtils.isEmpty(deviceId)) {
                        if (onDeviceIdListener != null) {
                            onDeviceIdListener.onDeviceId(deviceId);
                        }
                    } else {
                        if (onDeviceIdListener != null) {
                            onDeviceIdListener.onDeviceId(getUUID());
                        }
                    }
                });
                miitHelper.getDeviceIds(activity);
            }
        }
    }

    private String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private String getUUID() {
        return UUID.randomUUID().toString();
    }
}
