package com.melbeza.steel.areafilter;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 金额格式化：输入框失去焦点后统一保留两位小数
 */
public class PriceFormat {

    /**
     * "12.5" gives "12.50"; text that is not a number is returned as it is.
     */
    public static String format(String price) {
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        try {
            return String.format(Locale.US, "%.2f", Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatPrice(String price) {
        return format(price);
    }

    /**
     * An empty fee is sent as "0".
     */
    public static String normalizeFee(String fee) {
        if (TextUtils.isEmpty(fee)) {
            return "0";
        }
        return format(fee);
    }

    public static double parsePrice(String price) {
        return toDouble(price);
    }

    public static double toDouble(String price) {
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
