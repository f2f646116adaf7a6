/*
 * Reads the push-setting switches for a token and flips one setting by id. All three replies are
 * parsed as BaseRequestBean after the succ check. Open and close send the same parameters and
 * differ only in endpoint.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

/**
 * Push-setting requests: the switch states and opening or closing one by id.
 */
public class SystemNetWork {

    /** data maps each push-setting id to 1 (open) or 0. */
    public static void GetSystemInfo(String token, SuccessCallBack<BaseRequestBean> callBack) {
        // Only the token is sent, so the reply covers every setting at once.
        OkGo.<JsonObject>post(Constant.GetSystemInfo)
                .params("token", token)
                .execute(JsonCallback.of(BaseRequestBean.class, callBack));
    }

    public static void OpenSystemInfo(String token, String id, SuccessCallBack<BaseRequestBean> callBack) {
        // The id is a setting id as it appears among the keys of GetSystemInfo's data.
        OkGo.<JsonObject>post(Constant.OpenSystemInfo)
                .params("token", token)
                .params("id", id)
                .execute(JsonCallback.of(BaseRequestBean.class, callBack));
    }

    public static void CloseSystemInfo(String token, String id, SuccessCallBack<BaseRequestBean> callBack) {
        OkGo.<JsonObject>post(Constant.CloseSystemInfo)
                .params("token", token)
                .params("id", id)
                .execute(JsonCallback.of(BaseRequestBean.class, callBack));
    }
}
