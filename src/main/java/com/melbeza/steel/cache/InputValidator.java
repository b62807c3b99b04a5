/*
 * Validates quantity input by unit: 吨 allows six integer and three decimal digits, 米 six and two,
 * 平方米 five and two, and any other unit six integer digits with no decimals. getPrecisionRange and
 * getUnitCode report these limits as numbers. validateInput checks the text against the matching
 * pattern plus an optional extra condition and can toast the reason on failure.
 */
package com.melbeza.steel.cache;

import android.content.Context;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

import java.util.regex.Pattern;

public class InputValidator {
    /**
     * Returns {integer digits, decimal digits}; unit must be non-null because its hashCode is
     * taken first.
     */
    public static int[] getPrecisionRange(String unit) {
        int[] precisionRange;
        // 65535 matches no case below, so an unmatched unit falls to the default {6, 0}; each hash
        // case still checks equals, so a colliding string is not taken for a unit.
        char c = 65535;
        switch(unit.hashCode()) {
        case 21544:
            if (unit.equals("吨")) {
                c = 0;
            }
            break;
        case 31859:
            if (unit.equals("米")) {
                c = 1;
            }
            break;
        case 24075149:
            if (unit.equals("平方米")) {
                c = 2;
            }
            break;
        }
        switch (c) {
            case 0:
                precisionRange = new int[]{6, 3};
                break;
            case 1:
                precisionRange = new int[]{6, 2};
                break;
            case 2:
                precisionRange = new int[]{5, 2};
                break;
            default:
                precisionRange = new int[]{6, 0};
                break;
        }
        return precisionRange;
    }

    /**
     * With matches() the whole string must fit one branch: a non-zero first digit with up to six
     * integer digits, or 0 followed by decimals; 123456.789 and 0.5 pass, while 0, 012 and 1.2345
     * fail.
     */
    private static Pattern intDec3Pattern = Pattern.compile("^[1-9]\\d{0,5}([.]\\d{1,3})?|^0[.]\\d{1,3}");
    private static Pattern intDec2Pattern = Pattern.compile("^[1-9]\\d{0,5}([.]\\d{1,2})?|^0[.]\\d{1,2}");
    private static Pattern intDec2ShortPattern = Pattern.compile("^[1-9]\\d{0,4}([.]\\d{1,2})?|^0[.]\\d{1,2}");
    /**
     * Whole numbers from 1 to 999999 only; zero and leading zeros are rejected.
     */
    private static Pattern intOnlyPattern = Pattern.compile("^[1-9]\\d{0,5}");

    public interface Condition {
        public boolean isSatisfied();
    }

    /**
     * validateInput accepts only this subtype, so a plain Condition cannot be passed to it.
     */
    public interface Condition2 extends Condition {
        public boolean isSatisfied();
    }

    // 返回该单位允许的小数位数
    public static int getUnitCode(String unit) {
        // Null or empty counts as an unknown unit; the values agree with the second element of
        // getPrecisionRange.
        if(TextUtils.isEmpty(unit)) {
            return 0;
        }

        int decimalDigits = 0;
        switch (unit) {
            case "吨":
                decimalDigits = 3;
                break;
            case "米":
                decimalDigits = 2;
                break;
            case "平方米":
                decimalDigits = 2;
                break;
            default:
                decimalDigits = 0;
        }

        return decimalDigits;
    }

    public static boolean checkInput(Context context, String unit, String input) {
        // Always shows toasts and applies no extra condition.
        return validateInput(context, unit, input, true, null);
    }

    public static boolean validateInput(Context context, String unit, String input, boolean showTips, Condition2 condition) {
        // 单位为空或者输入为空时，不展示错误提示
        if (TextUtils.isEmpty(unit) || TextUtils.isEmpty(input)) {
            return false;
        }

        boolean conditionSatisfied = true;
        boolean regResult = false;
        // The condition is evaluated regardless of the pattern, and a false result fails the input
        // with the same toast as a pattern mismatch.
        if (null != condition) {
            conditionSatisfied = condition.isSatisfied();
        }
        switch (unit) {
            case "吨":
                regResult = intDec3Pattern.matcher(input).matches() && conditionSatisfied;
                if(!regResult && showTips) {
                    ToastUtils.showToastOnce(context, "仅支持六位整数三位小数");
                }
                break;
            case "米":
                regResult = intDec2Pattern.matcher(input).matches() && conditionSatisfied;
                if(!regResult && showTips) {
                    ToastUtils.showToastOnce(context, context.getResources().getString(R.string.alert_6i_2d));
                }
                break;
            case "平方米":
                regResult = intDec2ShortPattern.matcher(input).matches() && conditionSatisfied;
                if(!regResult && showTips) {
                    ToastUtils.showToastOnce(context, context.getResources().getString(R.string.alert_5i_2d));
                }
                break;
            default:
                regResult = intOnlyPattern.matcher(input).matches() && conditionSatisfied;
                if(!regResult && showTips) {
                    ToastUtils.showToastOnce(context, "仅支持六位整数");
                }
        }

        return regResult;
    }
}
