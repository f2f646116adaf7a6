/*
 * Keeps the user's session in preferences: the app counts as logged in when the token key holds a
 * non-empty string. The save methods write profile fields, passwords and chat credentials under
 * fixed keys that other code such as KFHelper reads back. logout clears the session keys. initIMEI
 * stores a device id and falls back to a random UUID when the reported id is empty or unusable.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.brasaro.yunhulu.business.utils.LogUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.EasemobConsumerInfo;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfo;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 登录
 */

public class LoginHelper {

    /**
     * Returns false after opening the login screen, so callers can simply return on false.
     */
    public static boolean checkLogin(Activity activity) {
        if (!isLogin()) {
            ActivityUtils.launchActivity(activity, LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * Login depends only on the token key. Any non-empty value counts, and no expiry is checked.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(StringUtils.toString(PreferencesUtils.get("token", "")));
    }

    public static boolean hasPassword() {
        return !TextUtils.isEmpty(StringUtils.toString(PreferencesUtils.get("password", "")));
    }

    /**
     * Joins the lead-in text and the policy text, then colors the part that matches the policy
     * text with blue_bg.
     */
    public static SpannableStringBuilder getMultiSpannablePolicy(Context context) {
        String policy = context.getString(R.string.login_policy_before) + context.getString(R.string.login_policy);
        String textPolicy = context.getString(R.string.login_policy);
        return new StringChangeColorUtils(context, policy, textPolicy, R.color.blue_bg)
                .fillColor()
                .getResult();
    }

    public static void saveLoginTime() {
        // Stores the time as formatted text rather than a number. For example, 3:07 pm on 5 March
        // 2024 is stored as 2024年03月05日 15:07.
        PreferencesUtils.put("login_time", new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(System.currentTimeMillis())));
    }

    /**
     * Overwrites all three keys, including with null or empty values. The log line reads the phone
     * value back after writing it.
     */
    public static void saveLoginData(String token, String telephone, String password) {
        PreferencesUtils.put("token", token);
        PreferencesUtils.put("user_phone", telephone);
        PreferencesUtils.put("password", password);
        LogUtils.d("hjs saveLoginData", "PreferencesUtils: " + PreferencesUtils.get("user_phone", ""));
    }

    public static void saveLoginPwd(String pwd) {
        PreferencesUtils.put("password", pwd);
    }

    /**
     * consumer_id is always written, even when getId is null. Every other field is written only
     * when it is non-null, so a null keeps the earlier stored value.
     */
    public static void saveMineInfo(MineInfo info) {
        PreferencesUtils.put("consumer_id", StringUtils.toString(info.getId()));
        if (info.getConsumername() != null) {
            PreferencesUtils.put("consumer_name", info.getConsumername());
        }
        if (info.getNickname() != null) {
            PreferencesUtils.put("name", info.getNickname());
        }
        if (info.getAddress() != null) {
            PreferencesUtils.put("address", info.getAddress());
        }
        if (info.getCellphone() != null) {
            PreferencesUtils.put("phone", info.getCellphone());
        }
        if (info.getHeadimage() != null) {
            PreferencesUtils.put("portrait", info.getHeadimage());
        }
        if (info.getInviteConsumer() != null) {
            PreferencesUtils.put("inviteConsumer", info.getInviteConsumer());
        }
        if (info.getInviteConsumerCode() != null) {
            PreferencesUtils.put("invite_code", info.getInviteConsumerCode());
        }
    }

    /**
     * Only the password is kept, and a null password leaves the stored chat_password unchanged.
     */
    public static void saveIMLoginInfo(IMLoginInfo info) {
        if (info.getPassword() != null) {
            PreferencesUtils.put("chat_password", info.getPassword());
        }
    }


    /**
     * A null info or a null field leaves the matching stored value unchanged. KFHelper reads these
     * two keys when it logs the chat clients in.
     */
    public static void saveEaseMobInfo(EasemobConsumerInfo info) {
        if (info != null) {
            if (info.getEasemobConsumername() != null) {
                PreferencesUtils.put("pref_ease_mob_name", info.getEasemobConsumername());
            }
            if (info.getEasemobPassword() != null) {
                PreferencesUtils.put("pref_ease_mob_pwd", info.getEasemobPassword());
            }
        }
    }

    /**
     * token and portrait end as empty strings, which is enough for isLogin to return false. The
     * other three keys are removed. The chat credentials are not touched.
     */
    public static void logout() {
        PreferencesUtils.put("token", "");
        PreferencesUtils.put("consumer_name", "");
        PreferencesUtils.put("user_phone", "");
        PreferencesUtils.put("password", "");
        PreferencesUtils.put("portrait", "");
        PreferencesUtils.remove("consumer_name");
        PreferencesUtils.remove("user_phone");
        PreferencesUtils.remove("password");
    }

    public static void initIMEI(Context context) {
        String imei = DeviceConfig.getDeviceIdForGeneral(context);
        // An empty id, or one that isSpecUUID rejects, is replaced by a new random UUID each time
        // this runs.
        PreferencesUtils.put("imei", TextUtils.isEmpty(imei) || isSpecUUID(imei) ? UUID.randomUUID().toString() : imei);
    }

    /**
     * Rejects unknown in any letter case and any id made only of zeros. For example, 000000
     * returns true and 0a0 returns false.
     */
    private static boolean isSpecUUID(String imei) {
        if ("unknown".equals(imei.toLowerCase())) {
            return true;
        } else {
            char[] charArray = imei.toCharArray();
            for (char c : charArray) {
                if (!"0".equals(String.valueOf(c))) {
                    return false;
                }
            }
            return true;
        }
    }
}
