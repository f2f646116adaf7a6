package com.brasaro.yunhulu.cloudgourd.helper;

import java.text.DecimalFormat;

public class PriceHelper {
    public static String formatPrice(double price) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            // "#.00" drops the leading zero, so 0.5 formats as ".50"; prefixing "0" gives "0.50".
            if (price < 1) {
                return "0" + decimalFormat.format(price);
            } else {
                return decimalFormat.format(price);
            }
        } catch (Exception ex) {
            return String.valueOf(price);
        }
    }
}
