/*
 * Sends one profile field change with the given token and reports the result through a
 * SuccessCallBack. The field name is sent exactly as the caller gives it.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

/**
 * Profile requests.
 */
public class ConsumerInfoNetWork {

    /** Changes one profile field (nickname, cellphone, companyName) to value. */
    public static void ModifyInfo(String token, String field, String value, SuccessCallBack<BaseRequestBean> callBack) {
        // The reply is kept as a raw JsonObject so that JsonCallback.of can check succ before
        // parsing it as BaseRequestBean.
        OkGo.<JsonObject>post(Constant.ModifyInfo)
                .params("token", token)
                .params("consumerField", field)
                .params("consumerValue", value)
                .execute(JsonCallback.of(BaseRequestBean.class, callBack));
    }
}
