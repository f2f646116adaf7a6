/*
 * Reads a string from the application's manifest meta-data under the key shown. It returns null
 * when the bundle is missing, when the key is absent or when the package lookup fails.
 */
package com.brasaro.yunhulu.business.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Function: 读取清单 meta-data 中的渠道名（UMENG_CHANNEL）
 */
public class ChannelHelper {

    /**
     * @return 渠道名，未配置时为 null
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
