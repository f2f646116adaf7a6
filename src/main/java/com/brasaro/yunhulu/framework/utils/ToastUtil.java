/*
 * Shows short toasts through one shared Toast. Each new message cancels the toast still on screen
 * before it shows, so quick calls replace one another rather than queue. Null or empty messages
 * are dropped, and so are calls that have no context.
 */
package com.brasaro.yunhulu.framework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.brasaro.yunhulu.framework.BaseApplication;

/**
 * Function: Toast 提示，复用同一个 Toast
 */
public class ToastUtil {

    /**
     * The toast shown last. Only shortToast(Context, String) reads or replaces it.
     */
    private static Toast sToast;

    public static void shortToast(String msg) {
        shortToast(BaseApplication.getContext(), msg);
    }

    public static void shortToast(int resId) {
        Context context = BaseApplication.getContext();
        if (context != null) {
            shortToast(context, context.getString(resId));
        }
    }

    public static void shortToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // Built on the application context, so the toast kept in sToast does not refer to the
        // caller's activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
