package com.brasaro.yunhulu.cloudgourd.helper;

import java.text.DecimalFormat;

public class PriceHelper {
    public static String formatPrice(double price) {
        try {
            // "0.00" keeps the leading zero, so 0.5 formats as "0.50" and -0.5 as "-0.50".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(price);
        } catch (Exception ex) {
            return String.valueOf(price);
        }
    }
}
