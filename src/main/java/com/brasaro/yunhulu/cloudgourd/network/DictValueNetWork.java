/*
 * Looks up a dictionary by code, with no token needed, and hands back the entries as a
 * DictValueBean.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.DictValueBean;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

/**
 * Dictionary requests.
 */
public class DictValueNetWork {

    /** The entries of the dictionary with this code (e.g. "072" push settings). */
    public static void DictValue(String code, SuccessCallBack<DictValueBean> callBack) {
        // A reply with succ false, or no reply at all, reaches onFailure instead of onSuccess.
        OkGo.<JsonObject>post(Constant.DictValue)
                .params("code", code)
                .execute(JsonCallback.of(DictValueBean.class, callBack));
    }
}
