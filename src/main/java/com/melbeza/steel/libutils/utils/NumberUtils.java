/*
 * Rounds doubles with BigDecimal and turns numbers into display strings with NumberFormat,
 * DecimalFormat or Double.toString; the remaining methods forward to these with fixed scales or
 * null defaults.
 */
package com.melbeza.steel.libutils.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtils {

    /**
     * 保留n位小数
     *
     * @param number
     * @return
     */
    public static double roundScale(int scale, double number) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds HALF_UP to 2.68 at
        // scale 2, not the 2.67 the exact binary value would give; negative halves round away from
        // zero.
        BigDecimal bd = BigDecimal.valueOf(number);
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留两位小数
     */
    public static double round2(double number){
        return roundScale(2,number);
    }

    /**
     * 按默认NumberFormat格式化，不使用分组分隔符
     */
    public static String formatPlain(double number){
        String input = "0";
        try {
            // Uses the default locale, so the decimal separator can differ by device, and
            // NumberFormat's default of at most three fraction digits applies.
            NumberFormat format = NumberFormat.getInstance();
            format.setGroupingUsed(false);
            input = format.format(number);
        } catch (Exception e) {
        }
        return input;
    }

    /**
     * 格式化为两位小数 ,HALF_UP,保留为3.10
     */
    public static String formatTwoDecimals(double number){
        DecimalFormat format = new DecimalFormat("######0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }

    /**
     * 三位数保留, 是将三位保留不补0
     */
    public static String formatThreeDecimals(double number){
        DecimalFormat format = new DecimalFormat("#.###");
        return format.format(number);
    }

    /**
     * 格式化为元或万元
     *
     * @param price 大于等于10亿时格式化为x万（不保留小数），否则保留两位小数并加元
     */
    public static String formatWanYuan(double price){
        // 1234567890 becomes "123456万" after dividing by 10000 and truncating; below 1000000000
        // the result is two decimals followed by 元.
        if (price >= 1000000000) {
            // 直接转long舍去小数
            long showPrice= (long) (price / 10000d);
            return showPrice + "万";
        }
        return formatTwoDecimals(price) + "元";
    }

    public static String trimTrailingZero(double number)
    {
        // Whole values print without a fraction, 5.0 as "5"; others use Double.toString, which can
        // switch to exponent form, 0.0001 printing as "1.0E-4".
        if(number%1==0){
            long longVal = (long) number;
            // returning without trailing '.0'
            return String.valueOf(longVal);
        }
        else{
            return String.valueOf(number);
        }
    }

    public static double round(int scale, double number) {
        return roundScale(scale, number);
    }

    public static String formatNumber(double number) {
        return trimTrailingZero(number);
    }

    /** 价格保留两位小数的文字 */
    public static String formatPrice(Double price) {
        return formatTwoDecimals(price == null ? 0 : price);
    }

    public static double roundPrice(double price) {
        return round2(price);
    }

    public static double roundPrice(Double price) {
        return round2(price == null ? 0 : price);
    }

    public static String formatAmount(float amount) {
        return formatPlain(amount);
    }
}
