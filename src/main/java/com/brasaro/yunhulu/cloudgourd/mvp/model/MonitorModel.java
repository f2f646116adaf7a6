/*
 * Posts the device id, the platform and the stored login token to the device-monitor endpoint.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.model;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.lzy.okgo.OkGo;

/**
 * Device reporting.
 */
public class MonitorModel {

    /** Reports this device's id for the logged-in user. */
    public static <T> void deviceMonitor(String deviceId, JsonCallback<T> callback) {
        // Static and untagged, so it needs no model instance. The token is read from preferences
        // at each call.
        OkGo.<T>post(Constant.DEVICE_MONITOR)
                .params("token", String.valueOf(PreferencesUtils.get("token", "")))
                .params("device_id", deviceId)
                .params("platform", Constant.PLATFORM)
                .execute(callback);
    }
}
