/*
 * Validates phone numbers with one precompiled pattern; isPhoneLegal delegates to the mainland
 * check, so both give the same answer.
 */
package com.brasaro.yunhulu.business.utils;

import java.util.regex.Pattern;

/**
 * Function: 手机号格式校验（大陆 11 位手机号）
 */
public class PhoneFormatCheckUtils {

    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 大陆手机号：1 开头、第二位 3-9、共 11 位 */
    public static boolean isChinaPhoneLegal(String phone) {
        // matches requires the whole string to fit, so spaces or a country prefix fail.
        return phone != null && CHINA_MOBILE.matcher(phone).matches();
    }

    /** 手机号是否合法 */
    public static boolean isPhoneLegal(String phone) {
        return isChinaPhoneLegal(phone);
    }
}
