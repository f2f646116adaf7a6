/*
 * Maps a trademark type code string to its display name, and uses "-" when the code is missing.
 */
package com.brasaro.yunhulu.business.utils;

import android.text.TextUtils;

/**
 * Function: 商标类型编号转名称
 */
public class TradeMarkTypeUtils {

    /**
     * @param type 商标类型编号："1" 一般商标、"2" 集体商标、"3" 证明商标、"4" 特殊商标
     * @return 类型名称；空值为 "-"，其余原样返回
     */
    public static String getTradeMarkType(String type) {
        if (TextUtils.isEmpty(type)) {
            return "-";
        }
        // Only the lookup uses the trimmed value: " 2 " maps to the collective name, while an
        // unknown or blank-only code such as "9" or "  " is returned exactly as given.
        switch (type.trim()) {
            case "1":
                return "一般商标";
            case "2":
                return "集体商标";
            case "3":
                return "证明商标";
            case "4":
                return "特殊商标";
            default:
                return type;
        }
    }
}
