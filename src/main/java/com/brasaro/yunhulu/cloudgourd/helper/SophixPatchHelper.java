/*
 * Limits how often a patch query starts per calendar day, keeping a separate counter for each of
 * four entry points. Each public method passes its preference key and daily maximum to
 * launchQuery, which reads a JSON SophixPatchStrategy holding a yyyyMMdd date and a count. A
 * record from today with a count below the maximum runs queryAndLoadNewPatch and saves count + 1.
 * A missing record or one from another day is replaced with today's date and count 1, and the
 * query also runs.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taobao.sophix.SophixManager;
import com.brasaro.yunhulu.cloudgourd.bean.SophixPatchStrategy;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 补丁拉取次数限制策略
 */
public class SophixPatchHelper {

    // 主界面补丁拉取接口
    private static final String PREF_PATCH_APP = "pref_patch_app";
    // 账号密码登录
    private static final String PREF_PATCH_AP_LOGIN = "pref_patch_ap_login";
    // 短信验证码登录
    private static final String PREF_PATCH_SMS_LOGIN = "pref_patch_sms_login";
    // 缓存补丁拉取
    private static final String PREF_PATCH_CACHE = "pref_patch_cache";

    // 主界面接口每日拉取最大值
    private static final int PATCH_APP_MAX_COUNT = 12;
    // 账号密码登录接口每日拉取最大值
    private static final int PATCH_AP_LOGIN_MAX_COUNT = 3;
    // 短信验证码登录接口每日拉取最大值
    private static final int PATCH_SMS_LOGIN_MAX_COUNT = 3;
    // 缓存接口每日拉取最大值
    private static final int PATCH_CACHE_MAX_COUNT = 2;

    public static void launchAppQuery() {
        launchQuery(PREF_PATCH_APP, PATCH_APP_MAX_COUNT);
    }

    public static void launchAPLoginQuery() {
        launchQuery(PREF_PATCH_AP_LOGIN, PATCH_AP_LOGIN_MAX_COUNT);
    }

    public static void launchSMSLoginQuery() {
        launchQuery(PREF_PATCH_SMS_LOGIN, PATCH_SMS_LOGIN_MAX_COUNT);
    }

    public static void launchCacheQuery() {
        launchQuery(PREF_PATCH_CACHE, PATCH_CACHE_MAX_COUNT);
    }

    /**
     * @param prefPathAppKey 拉取类型
     * @param maxCount       最多次数
     */
    private static void launchQuery(String prefPathAppKey, int maxCount) {
        // The default empty string marks a key never written, which leads to the first-query
        // branch below.
        String strategy = String.valueOf(PreferencesUtils.get(prefPathAppKey, ""));
        if (!TextUtils.isEmpty(strategy)) {
            SophixPatchStrategy patchStrategy = new Gson().fromJson(strategy, SophixPatchStrategy.class);
            String strategyDate = patchStrategy.getDate();
            if (isToday(strategyDate)) {
                int strategyCount = patchStrategy.getCount();
                // Worked example with maxCount 3: the first query stores 1. Queries then run at
                // stored counts 1 and 2, raising the count to 3, after which they stop. That is
                // 3 queries in the day.
                if (strategyCount >= maxCount) {
                    return;
                }
                SophixManager.getInstance().queryAndLoadNewPatch();
                patchStrategy.setCount(strategyCount + 1);
                // The new count is written back under the same key, so each entry point uses up
                // only its own quota; login queries leave the app count untouched.
                PreferencesUtils.put(prefPathAppKey, new Gson().toJson(patchStrategy));
            } else {
                firstPatchEveryData(prefPathAppKey);
            }
        } else {
            firstPatchEveryData(prefPathAppKey);
        }
    }

    private static void firstPatchEveryData(String prefPathAppKey) {
        // Today's record starts at 1 because the query made just below is the first of the day.
        SophixPatchStrategy sophixPatchStrategy = new SophixPatchStrategy(getTodayString(), 1);
        PreferencesUtils.put(prefPathAppKey, new Gson().toJson(sophixPatchStrategy));
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    private static boolean isToday(String strategyDate) {
        // Day strings are compared exactly, so any stored date other than today's, earlier or
        // later, starts a new day.
        return strategyDate.equals(getTodayString());
    }

    private static String getTodayString() {
        // Uses the device clock and default time zone, so the counts reset at local midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

}
