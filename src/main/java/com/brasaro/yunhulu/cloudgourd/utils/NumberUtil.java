/*
 * Formats a number as a price with exactly two decimals.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import java.text.DecimalFormat;

/**
 * Number formatting.
 */
public class NumberUtil {

    /** A price with two decimals, e.g. 1300 -> "1300.00". */
    public static String priceFormat(double price) {
        // DecimalFormat takes its decimal separator from the default locale.
        return new DecimalFormat("0.00").format(price);
    }
}
