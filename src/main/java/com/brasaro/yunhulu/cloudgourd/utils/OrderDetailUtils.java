/*
 * Opens either the order pay screen or the order result screen. Both receive the same two string
 * extras built by one helper, and both use the default slide animation.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.os.Bundle;

import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchMyOrderResultActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;

/**
 * Opens an order's pay screen or the screen that shows it, with extras "OrderType" (e.g. "A0")
 * and "OrderNumber".
 */
public class OrderDetailUtils {

    public static void IntentPay(Activity activity, String orderType, String orderNo) {
        // anim is true here, so the transition is in_from_right/out_to_left.
        ActivityUtils.launchActivity(activity, BaseOrderPayActivity.class, true, extras(orderType, orderNo));
    }

    public static void IntentOrderDetail(Activity activity, String orderType, String orderNo) {
        ActivityUtils.launchActivity(activity, SearchMyOrderResultActivity.class, true, extras(orderType, orderNo));
    }

    /**
     * This builds the only place the two keys are set, so both screens always get the same pair. A
     * null orderType or orderNo is stored as a null string.
     */
    private static Bundle extras(String orderType, String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("OrderType", orderType);
        bundle.putString("OrderNumber", orderNo);
        return bundle;
    }
}
