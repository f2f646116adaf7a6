/*
 * Returns the display width in pixels from the context's display metrics, which follow the current
 * orientation.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;

/**
 * Function: 屏幕尺寸
 */
public class ScreenUtil {

    /** 屏幕宽度（px） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
