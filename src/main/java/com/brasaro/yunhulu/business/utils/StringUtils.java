/*
 * Converts any object to its string form, mapping null to an empty string rather than "null".
 */
package com.brasaro.yunhulu.business.utils;

/**
 * Function: 字符串工具
 */
public class StringUtils {

    /** 对象转字符串，null 转为空串 */
    public static String toString(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }
}
