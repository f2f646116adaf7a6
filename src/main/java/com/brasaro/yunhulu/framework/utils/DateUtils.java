/*
 * Date helpers with SimpleDateFormat under Locale.CHINA. Every call creates a new formatter, so
 * the methods share no formatter state between threads.
 */
package com.brasaro.yunhulu.framework.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Function: 日期格式化与登录有效期判断
 */
public class DateUtils {

    /** 登录有效期：7 天 */
    private static final long TOKEN_VALID_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /**
     * 登录是否已过期
     *
     * @param loginTime 登录时间，格式 yyyy年MM月dd日 HH:mm
     * @return true 已过期（或时间无法解析），需重新登录
     */
    public static boolean checkTokenOutOfDate(String loginTime) {
        try {
            // A null loginTime makes parse throw NullPointerException. That and unparseable text
            // both count as expired.
            Date login = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).parse(loginTime);
            // Expired means strictly more than 7 days since login.
            return System.currentTimeMillis() - login.getTime() > TOKEN_VALID_MILLIS;
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间按格式输出
     */
    public static String getCurrentDateByFormat(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * yyyyMMdd 转 yyyy-MM-dd，空值返回 "-"，无法解析时原样返回
     */
    public static String toDate(String yyyyMMdd) {
        if (TextUtils.isEmpty(yyyyMMdd)) {
            return "-";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Non-lenient parsing makes month 13 or day 32 throw instead of rolling over. Those
            // values fall back to the input text.
            in.setLenient(false);
            return formatDate(in.parse(yyyyMMdd), "yyyy-MM-dd");
        } catch (ParseException e) {
            return yyyyMMdd;
        }
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String formatYYMMDD(long millis) {
        return formatDate(new Date(millis), "yyyy-MM-dd");
    }

    /**
     * PHP 时间戳（秒）按格式输出；数值已是毫秒时直接使用
     */
    public static String formatPhpTime(String pattern, long time) {
        // Values below 100,000,000,000 are treated as seconds. For example, 1,500,000,000 becomes
        // 1,500,000,000,000 ms, while larger values pass through as milliseconds.
        return formatDate(new Date(time < 100000000000L ? time * 1000 : time), pattern);
    }
}
