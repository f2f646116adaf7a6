/*
 * Single-method alias that forwards a short text toast to the framework ToastUtil.
 */
package com.brasaro.yunhulu.business.utils;

/**
 * Function: Toast 提示，交由 framework 的 ToastUtil 显示
 */
public class ToastUtils {

    public static void showShort(String msg) {
        com.brasaro.yunhulu.framework.utils.ToastUtil.shortToast(msg);
    }
}
