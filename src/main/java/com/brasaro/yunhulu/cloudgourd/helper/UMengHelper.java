/*
 * Starts Umeng analytics with the channel of this build and sends three custom events. Each event
 * carries a small string map built by map().
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.content.Context;

import com.brasaro.yunhulu.business.helper.ChannelHelper;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng analytics: start-up after consent, and the login, register and begin-pay events.
 */
public class UMengHelper {

    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void init(Context context) {
        // The null final argument is the push secret, which is not used here.
        UMConfigure.init(context, APP_KEY, ChannelHelper.getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void loginEvent(Context context, String phone) {
        // The event id string must match the id set up on the analytics side, so renaming it
        // splits the statistics.
        MobclickAgent.onEvent(context, "login", map("phone", phone));
    }

    public static void registerEvent(Context context, String phone) {
        MobclickAgent.onEvent(context, "register", map("phone", phone));
    }

    public static void sendBeginPayEvent(String businessName, String orderNo, String price) {
        Map<String, String> map = map("business", businessName);
        map.put("order_no", orderNo);
        map.put("price", price);
        // Uses the application context, so this can be called from code that holds no Context of
        // its own.
        MobclickAgent.onEvent(GourdApp.getMyApplicationContext(), "begin_pay", map);
    }

    private static Map<String, String> map(String key, String value) {
        // A fresh HashMap per call, so sendBeginPayEvent can add its keys without touching any
        // other event's map.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
