/*
 * Lets an activity's content draw under the status bar and reports the status bar height so
 * layouts can pad themselves by it.
 */
package com.brasaro.yunhulu.business.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Function: 沉浸式全屏（内容延伸到透明状态栏下）与状态栏高度
 */
public class FullScreenUtils {

    public static void fullScreen(Activity activity) {
        // From Lollipop the bar is made transparent through its own color with layout flags
        // extending content under it; older versions only get the translucent-bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            View decor = activity.getWindow().getDecorView();
            // Existing flags are ORed in so other visibility settings survive.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 状态栏高度（px），取不到时为 0 */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension resource by name; an id of zero means it was not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
