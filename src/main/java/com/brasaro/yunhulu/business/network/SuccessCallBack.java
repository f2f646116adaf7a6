package com.brasaro.yunhulu.business.network;

import com.brasaro.yunhulu.business.model.RespondBean;

/**
 * Function: 网络请求结果回调
 */
public interface SuccessCallBack<T> {

    /** 请求成功（succ 为 true） */
    void onSuccess(T bean);

    /** 请求失败或 succ 为 false */
    void onFailure(RespondBean bean);
}
