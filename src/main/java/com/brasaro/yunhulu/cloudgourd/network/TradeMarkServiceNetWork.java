/*
 * Gets the price of one trademark service and creates an order for it, identified by the service
 * id rather than by a meal.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkServicePriceBean;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

/**
 * Price and order requests of the trademark services (extension, renewal, change: A4).
 */
public class TradeMarkServiceNetWork {

    public static void GetPrice(String orderType, String serviceId, SuccessCallBack<TradeMarkServicePriceBean> callBack) {
        // No token is needed to price a service; the order type and the service id are the only
        // inputs.
        OkGo.<JsonObject>post(Constant.GetPrice)
                .params("order_type", orderType)
                .params("dict_service_id", serviceId)
                .execute(JsonCallback.of(TradeMarkServicePriceBean.class, callBack));
    }

    /** Creates the order; the reply's data is the order number. */
    public static void CreateOrder(String token, String orderType, String serviceId, SuccessCallBack<CreateOrderBean> callBack) {
        // Shares the CreateOrder endpoint with PayNetWork but sends dict_service_id instead of a
        // meal, classes and an amount, so no amount is passed from the client.
        OkGo.<JsonObject>post(Constant.CreateOrder)
                .params("token", token)
                .params("ordertype", orderType)
                .params("dict_service_id", serviceId)
                .execute(JsonCallback.of(CreateOrderBean.class, callBack));
    }
}
