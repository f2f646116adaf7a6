/*
 * Thin facade that forwards both calls unchanged to the framework DateUtils, so the formatting
 * rules live in the framework.
 */
package com.brasaro.yunhulu.business.utils;

/**
 * Function: 日期格式化，交由 framework 的 DateUtils 处理
 */
public class DateUtils {

    /** 当前时间按格式输出 */
    public static String getCurrentFormattedDate(String pattern) {
        return com.brasaro.yunhulu.framework.utils.DateUtils.getCurrentDateByFormat(pattern);
    }

    /** yyyyMMdd 转 yyyy-MM-dd */
    public static String toDate(String yyyyMMdd) {
        return com.brasaro.yunhulu.framework.utils.DateUtils.toDate(yyyyMMdd);
    }
}
