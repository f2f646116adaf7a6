/*
 * Returns the application-wide context held by BaseApplication, for code that has no context of
 * its own.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;

import com.brasaro.yunhulu.framework.BaseApplication;

/**
 * Function: 全局 Context
 */
public class ContextUtil {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
