/*
 * Application subclass that keeps its own instance in a static field so code without a Context can
 * reach it.
 */
package com.brasaro.yunhulu.framework;

import android.app.Application;
import android.content.Context;

/**
 * Function: 应用基类，保存全局 Context
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public BaseApplication() {
        // This is set in the constructor, so it is available even before onCreate. It is null only
        // until the application object exists.
        sInstance = this;
    }

    /**
     * 获取全局 Context
     */
    public static Context getContext() {
        return sInstance;
    }
}
