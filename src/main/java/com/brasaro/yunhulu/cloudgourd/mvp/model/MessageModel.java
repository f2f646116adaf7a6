/*
 * Fetches one page of a user's messages of a given type from the system-message endpoint.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.model;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.lzy.okgo.OkGo;

/**
 * Message lists.
 */
public class MessageModel {

    /** One page (from 1) of the messages of a type (4 system, 5-13 the message groups). */
    public <T> void annualFeeMsg(String token, int type, int page, int rows, JsonCallback<T> callback) {
        // type, page and rows are sent as numbers straight from the caller, with no range check
        // made here.
        OkGo.<T>post(Constant.SystemMessage)
                .params("token", token)
                .params("type", type)
                .params("page", page)
                .params("rows", rows)
                .execute(callback);
    }
}
