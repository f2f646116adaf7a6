/*
 * Switches status bar icons between dark and light by toggling the light-status-bar flag, only on
 * Android M and later; older versions are left unchanged.
 */
package com.brasaro.yunhulu.business.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Function: 状态栏图标颜色：亮色模式为深色图标，暗色模式为浅色图标
 */
public class StatusBarUtil {

    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only this one bit is set or cleared, keeping other flags such as the fullscreen layout
        // flags from FullScreenUtils.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
