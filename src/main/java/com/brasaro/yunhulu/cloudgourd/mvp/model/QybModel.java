/*
 * Checks whether a seal password exists and verifies one, both with the token stored in
 * preferences.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.model;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.lzy.okgo.OkGo;

/**
 * Seal (signing) password requests.
 */
public class QybModel {

    /** Succeeds when the user has set a seal password. */
    public <T> void checkQybPwd(JsonCallback<T> callback) {
        OkGo.<T>post(Constant.CheckSignaturePwd)
                .params("token", token())
                .execute(callback);
    }

    /** Verifies the seal password (sent as MD5); data is the seal image path. */
    public <T> void checkSealInfo(String password, JsonCallback<T> callback) {
        // Callers pass the plain password; it is hashed with MD5Utils here, so this method never
        // sends it as typed.
        OkGo.<T>post(Constant.GetSealImage)
                .params("token", token())
                .params("password", MD5Utils.getMd5Value(password))
                .execute(callback);
    }

    /**
     * Shared by both requests and read afresh each time, so a new login is picked up.
     */
    private static String token() {
        return String.valueOf(PreferencesUtils.get("token", ""));
    }
}
