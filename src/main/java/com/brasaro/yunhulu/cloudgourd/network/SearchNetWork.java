/*
 * Two token-free lookups: the classes for a keyword and an agency's trademark counts. Each reply
 * is parsed into its bean only when succ is true.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkAgencyDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkClassifyBean;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

/**
 * Search requests.
 */
public class SearchNetWork {

    /** Trademark classes recommended for a keyword. */
    public static void TradeMarkClassify(String keyword, SuccessCallBack<TradeMarkClassifyBean> callBack) {
        // The keyword is sent as typed, and an empty one still makes the request.
        OkGo.<JsonObject>post(Constant.TradeMarkService)
                .params("keyword", keyword)
                .execute(JsonCallback.of(TradeMarkClassifyBean.class, callBack));
    }

    /** Trademark counts (new, preliminary, registered) of an agency. */
    public static void TradeMarkAgencyDetail(String agencyName, SuccessCallBack<TradeMarkAgencyDetailBean> callBack) {
        // The agency is matched by the name string the caller passes as agency_name.
        OkGo.<JsonObject>post(Constant.TradeMarkAgencyDetailUrl)
                .params("agency_name", agencyName)
                .execute(JsonCallback.of(TradeMarkAgencyDetailBean.class, callBack));
    }
}
