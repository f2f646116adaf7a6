/*
 * Posts one usage event with the stored token and the platform, fire and forget.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.presenter;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.lzy.okgo.OkGo;

/**
 * Usage tracking: reports which service was opened from which page; the reply is not used.
 */
public class EventPresenter {

    public static void sendEvent(String eventName, String pageSource) {
        // Static and untagged. The success hook is empty and errors fall to JsonCallback's no-op
        // onRequestError, so a failed report is dropped with nothing passed back to the caller.
        OkGo.<DataResult>post(Constant.EVENT_LISTENER)
                .params("token", String.valueOf(PreferencesUtils.get(Constant.TOKEN, "")))
                .params("event_name", eventName)
                .params("page_source", pageSource)
                .params("platform", Constant.PLATFORM)
                .execute(new JsonCallback<DataResult>() {
                    @Override
                    protected void onRequestSuccess(DataResult result) {
                    }
                });
    }
}
