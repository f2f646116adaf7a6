/*
 * Prices a trademark registration meal for the chosen classes, then creates the order with the
 * price, name and applicant. Both replies are checked for succ before they are parsed.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.AmountBean;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

/**
 * Price and order requests of the trademark registration (order type A0).
 */
public class PayNetWork {

    /** Price of a meal for the comma-joined class ids. */
    public static void GetAmount(String orderType, String mealId, String classIds, SuccessCallBack<AmountBean> callBack) {
        // No token is sent. The meal id goes as dict_combo_id and the joined class ids go as
        // type_ids.
        OkGo.<JsonObject>post(Constant.GetAmount)
                .params("order_type", orderType)
                .params("dict_combo_id", mealId)
                .params("type_ids", classIds)
                .execute(JsonCallback.of(AmountBean.class, callBack));
    }

    /** Creates the order; the reply's data is the order number. */
    public static void CreateOrder(String token, String orderType, String mealId, String filedId, String classIds,
                                   String amount, String name, String applier, SuccessCallBack<CreateOrderBean> callBack) {
        // Here the order type is sent as ordertype, unlike order_type in GetAmount, and amount is
        // sent as the caller's string.
        OkGo.<JsonObject>post(Constant.CreateOrder)
                .params("token", token)
                .params("ordertype", orderType)
                .params("dict_combo_id", mealId)
                .params("filed_id", filedId)
                .params("type_ids", classIds)
                .params("amount", amount)
                .params("name", name)
                .params("applier", applier)
                .execute(JsonCallback.of(CreateOrderBean.class, callBack));
    }
}
