/*
 * Answers whether a runtime permission is granted and whether the app may post notifications. It
 * also opens the settings page where the user can enable notifications. All methods are static and
 * keep no state.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission and notification-permission checks.
 */
public class PermissionHelper {

    public static boolean checkPermissionIsGranted(Context context, String permission) {
        // Anything but PERMISSION_GRANTED counts as false. The check never prompts the user.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNotifyPermissionOpen(Context context) {
        // Reflects the app-wide notification switch, not individual notification channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page of this app's notification settings (app details before Android 8). */
    public static void openNotifyPermissionSetting(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 the notification page opens directly and needs the package name as an
            // extra.
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        // The outcome is not reported back, so callers must call isNotifyPermissionOpen again when
        // they return to learn what the user chose.
        activity.startActivity(intent);
    }
}
