/*
 * Places a phone call from an activity. If the CALL_PHONE permission is held, it calls straight
 * away. Otherwise, on Android M and later it asks for the permission, and on older versions it
 * opens the dialer instead. The activity and number are kept in fields so that
 * onRequestPermissionsResult can finish the call after the user answers. The hosting activity has
 * to forward that result to this helper.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.brasaro.yunhulu.business.utils.ToastUtil;

/**
 * Describe: 打电话
 * <br>
 */

public class CallPhoneHelper {
    private String phoneNumber;
    private Activity activity;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int PERS_CALL_PHONE = 18;

    public void callPhone(Activity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.shortToast("手机号为空，无法拨打电话");
            return;
        }
        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            callPhoneDirect();
        } else {
            // Below M a missing permission cannot be requested at runtime, so the dialer is opened
            // instead, which needs no permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERS_CALL_PHONE);
            } else {
                callPhoneSystem(activity, phoneNumber);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERS_CALL_PHONE) {
            // An empty grantResults array is treated like a denial and falls back to the dialer.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                callPhoneDirect();
            } else {
                // Permission Denied
                callPhoneSystem(activity, phoneNumber);
            }
        }
    }

    /**
     * ACTION_CALL starts the call without a confirmation step; it relies on the activity and
     * phoneNumber fields set by callPhone.
     */
    public void callPhoneDirect() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }

    /**
     * ACTION_DIAL only fills the number into the dialer, so it works without CALL_PHONE and can be
     * used statically.
     */
    public static void callPhoneSystem(Activity activity, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }
}
