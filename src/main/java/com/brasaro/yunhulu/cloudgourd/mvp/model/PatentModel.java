/*
 * Fetches one patent by document number with the stored token, tagging the request so onDestroy
 * can cancel it.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.model;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.lzy.okgo.OkGo;

/**
 * Patent details; onDestroy cancels this model's requests.
 */
public class PatentModel {

    /** The patent with this document number (QueryPatent, page[0]). */
    public <T> void patentDetail(String docNo, JsonCallback<T> callback) {
        // The token is read from preferences at each call, so it follows whichever login is
        // current.
        OkGo.<T>post(Constant.PATENT_DETAIL).tag(this)
                .params("token", String.valueOf(PreferencesUtils.get("token", "")))
                .params("doc_no", docNo)
                .execute(callback);
    }

    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
    }
}
