/*
 * Formats dates as strings using the default locale and time zone: it reformats compact
 * eight-digit date strings, formats epoch milliseconds, and formats the current time with a given
 * or default pattern.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    // 将 yyyyMMdd 格式转换为 yyyy-MM-dd，解析失败时原样返回
    public static String formatData(String data){
        // A null input returns "-", while text that fails to parse is returned unchanged.
        if(null == data){
            return "-";
        }


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            // SimpleDateFormat is lenient by default, so out-of-range month or day digits roll
            // over into a valid date instead of failing. Text after the eight digits is ignored.
            Date date = simpleDateFormat.parse(data);
            SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            data = outFormat.format(date);
        } catch (Exception e) {

        }

        return data;
    }

    public static String formatLongData(long millis){
        // The value is milliseconds since the epoch, rendered in the device's default time zone.
        Date date = new Date(millis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String formatCurrentTime(){
        // The default pattern puts Chinese year, month and day characters after each field.
        return formatCurrentTime("yyyy年MM月dd日");
    }

    public static String formatCurrentTime(String formatType){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType, Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }
}
