/*
 * Loads the two lists the registration form needs: its meals by dictionary code and its classes by
 * type, with no token. Each reply is parsed only when succ is true.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.SetMealSelectBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkTypeBean;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

/**
 * Requests of the trademark registration form: meals and the class list.
 */
public class TradeMarkRegisterNetWork {

    /** The meals of dictionary code (e.g. "011"). */
    public static void SetMealSelect(String code, SuccessCallBack<SetMealSelectBean> callBack) {
        // Returns a SetMealSelectBean. A failed or unsuccessful reply goes to onFailure with the
        // server's envelope.
        OkGo.<JsonObject>post(Constant.SetMealSelectUrl)
                .params("code", code)
                .execute(JsonCallback.of(SetMealSelectBean.class, callBack));
    }

    /** The trademark classes of a type (e.g. "1"). */
    public static void TradeMarkType(String type, SuccessCallBack<TradeMarkTypeBean> callBack) {
        // The type string is sent unchanged, and the classes come back as a TradeMarkTypeBean.
        OkGo.<JsonObject>post(Constant.TradeMarkType)
                .params("type", type)
                .execute(JsonCallback.of(TradeMarkTypeBean.class, callBack));
    }
}
