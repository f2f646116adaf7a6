/*
 * Application subclass that starts analytics at launch when the stored policy flag is false, and
 * exposes the base application's context statically.
 */
package com.brasaro.yunhulu.cloudgourd;

import android.content.Context;

import com.brasaro.yunhulu.cloudgourd.helper.UMengHelper;
import com.brasaro.yunhulu.framework.BaseApplication;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * The application: global context; analytics start here once the user has agreed to the policy
 * (before that, the splash starts them on consent).
 */
public class GourdApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // The flag defaults to true, so a first launch with nothing stored skips the init.
        if (!(Boolean) PreferencesUtils.get("pref_policy", true)) {
            UMengHelper.init(this);
        }
    }

    public static Context getMyApplicationContext() {
        return getContext();
    }
}
