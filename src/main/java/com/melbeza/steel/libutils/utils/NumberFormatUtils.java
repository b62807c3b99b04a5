package com.melbeza.steel.libutils.utils;

/**
 * 数量、价格、金额的格式化，由 NumberUtils 实现
 */
public class NumberFormatUtils {

    public static String formatAmount(double amount) {
        return NumberUtils.formatPlain(amount);
    }

    public static String formatPrice(Double price) {
        return NumberUtils.formatPrice(price);
    }

    public static double roundPrice(double price) {
        return NumberUtils.roundPrice(price);
    }

    public static double roundPrice(Double price) {
        return NumberUtils.roundPrice(price);
    }

    public static String formatWeight(double weight) {
        return NumberUtils.formatPlain(weight);
    }

    public static String formatMoney(double money) {
        return NumberUtils.formatTwoDecimals(money);
    }
}
