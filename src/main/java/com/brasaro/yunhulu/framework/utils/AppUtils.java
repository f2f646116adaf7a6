/*
 * Reads the app's own version name from the PackageManager.
 */
package com.brasaro.yunhulu.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Function: 应用信息
 */
public class AppUtils {

    /**
     * 版本名，取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest doesn't declare one, so the method never
            // returns null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            // The app querying its own package is not expected to fail, but the checked exception
            // still maps to an empty string.
            return "";
        }
    }
}
