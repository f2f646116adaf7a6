/*
 * Fetches the profile and the chat account with the given token, stores a profile locally, and
 * cancels its own pending requests.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.model;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfo;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.lzy.okgo.OkGo;

/**
 * The user's profile and chat account; requests carry this model's tag so cancel() stops them.
 */
public class MineInfoModel {

    public <T> void mineInfo(String token, JsonCallback<T> callback) {
        // Tagged with this instance so cancel() reaches it. The token is passed in rather than
        // read from preferences.
        OkGo.<T>post(Constant.ConsumerInfo).tag(this)
                .params("token", token)
                .execute(callback);
    }

    public <T> void easeMobInfo(String token, JsonCallback<T> callback) {
        OkGo.<T>post(Constant.EASE_MOB_CONSUMER).tag(this)
                .params("token", token)
                .execute(callback);
    }

    public void saveMineInfoToLocal(MineInfo mineInfo) {
        // A null profile is skipped rather than stored.
        if (mineInfo != null) {
            LoginHelper.saveMineInfo(mineInfo);
        }
    }

    public void cancel() {
        OkGo.getInstance().cancelTag(this);
    }
}
