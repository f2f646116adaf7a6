/*
 * Builds the two requests of phone verification, the SMS-code send and the captcha image fetch.
 * Each is posted once and answered through the caller's callback.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brasaro.yunhulu.business.constant.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.lzy.okgo.request.PostRequest;

/**
 * SMS code and image captcha requests; both name the same serial number.
 */
public class AuthModel {

    /** Sends an SMS code to phone; imgCode is the captcha text once the server asked for it. */
    public <T> void sendSmsCode(String phone, String serialNum, String imgCode, JsonCallback<T> callback) {
        // The request is built first and executed later, so the optional captcha field can be
        // added in between.
        PostRequest<T> request = OkGo.<T>post(Constant.SEND_SMS_CODE)
                .params("phone", phone)
                .params("serialNum", serialNum)
                .params("source", Constant.SOURCE);
        // A null or empty imgCode leaves the field out entirely, so a send made before any captcha
        // carries no imgCode field.
        if (!TextUtils.isEmpty(imgCode)) {
            request.params("imgCode", imgCode);
        }
        request.execute(callback);
    }

    /** The captcha image for this phone and serial number. */
    public void getVerifyImgCode(String phone, String serialNum, BitmapCallback callback) {
        // BitmapCallback decodes the reply body as an image, so no JSON envelope is involved.
        OkGo.<Bitmap>post(Constant.GET_VERIFY_IMG)
                .params("phone", phone)
                .params("serialNum", serialNum)
                .execute(callback);
    }
}
