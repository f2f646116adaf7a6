/*
 * Static forwarders to the framework ToastUtil with the same three overloads. Business code can
 * show a short toast by message text, by string resource id, or with an explicit context, without
 * importing the framework class.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;

/**
 * Function: Toast 提示，交由 framework 的 ToastUtil 显示
 */
public class ToastUtil {

    public static void shortToast(String msg) {
        com.brasaro.yunhulu.framework.utils.ToastUtil.shortToast(msg);
    }

    public static void shortToast(int resId) {
        com.brasaro.yunhulu.framework.utils.ToastUtil.shortToast(resId);
    }

    public static void shortToast(Context context, String msg) {
        com.brasaro.yunhulu.framework.utils.ToastUtil.shortToast(context, msg);
    }
}
