/*
 * Sets the account password under a loading dialog and reports the result through a
 * SuccessCallBack.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import android.app.Activity;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

/**
 * Account requests.
 */
public class LoginNetWork {

    /** Sets the password (both MD5) with a loading dialog on activity; inviteCode may be empty. */
    public static void SetPassWord(Activity activity, String token, String password, String rePassword,
                                   String inviteCode, final SuccessCallBack<BaseRequestBean> callBack) {
        // All four values are sent as given, so any hashing happens before this call.
        OkGo.<JsonObject>post(Constant.SetPassWord)
                .params("token", token)
                .params("password", password)
                .params("repassword", rePassword)
                .params("inviteCode", inviteCode)
                .execute(new DialogCallback<JsonObject>(activity) {
                    // Does what JsonCallback.of does, but as a DialogCallback so the spinner
                    // covers the request. deliver applies the same succ check.
                    @Override
                    protected void onRequestSuccess(JsonObject json) {
                        JsonCallback.deliver(json, BaseRequestBean.class, callBack);
                    }

                    @Override
                    protected void onRequestError(JsonObject json) {
                        // Any failure, including an unparsable body, is passed on as a missing
                        // reply, so the caller gets onFailure with the request_error message.
                        JsonCallback.deliver(null, BaseRequestBean.class, callBack);
                    }
                });
    }
}
