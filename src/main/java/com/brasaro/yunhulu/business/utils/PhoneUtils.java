/*
 * Hides the soft keyboard for the window holding a given view, doing nothing when the view or the
 * input service is missing.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Function: 软键盘等手机相关操作
 */
public class PhoneUtils {

    /** 收起 view 所在窗口的软键盘 */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Any view in the window works, since only its window token is used.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
