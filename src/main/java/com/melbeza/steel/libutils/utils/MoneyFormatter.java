package com.melbeza.steel.libutils.utils;

/**
 * 金额保留两位小数，与 NumberUtils.formatTwoDecimals 相同
 */
public class MoneyFormatter {

    public static String format(double money) {
        return NumberUtils.formatTwoDecimals(money);
    }
}
