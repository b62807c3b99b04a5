/*
 * Rejects an edit in a text field when the resulting text would have more integer or decimal
 * digits than configured, and shows a toast hint instead. The constructor fixes the limits and
 * picks one of three formatted messages from resources. filter rebuilds the whole post-edit
 * string, splits it on dots and checks each part. Returning null keeps the typed text as it is,
 * while returning an empty string drops it.
 */
package com.melbeza.steel.cache;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

/**
 * 小数过滤
 */
public class DecimalInputFilter implements InputFilter {
    private int decimalDigits = 2;//小数的位数
    private int integerDigits = 6; //整数位数
    private int maxLength = 9; //最大长度
    private int initialIntegerDigits = integerDigits;
    private String hintMessage;
    private Context context;

    /**
     * Example: (ctx, 6, 2) selects the message naming both counts, while (ctx, 6, 0) selects the
     * integer-only one.
     */
    public DecimalInputFilter(Context context, int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;

        maxLength = integerDigits + decimalDigits + 1;

        if (integerDigits > 0 && decimalDigits > 0) {
            hintMessage = String.format(context.getResources().getString(R.string
                .alow_interger_decimal_count), integerDigits, decimalDigits);
        } else if (integerDigits > 0) {
            hintMessage = String.format(context.getResources().getString(R.string
                .alow_interger_count), integerDigits);
        } else if (decimalDigits > 0) {
            hintMessage = String.format(context.getResources().getString(R.string
                .alow_decimal_count), decimalDigits);
        }
        this.context = context;
    }

    private void showError() {
        ToastUtils.showToastOnce(context, hintMessage);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int
            dstart, int dend) {
            //source 新输入的字符串 ;  start新输入的字符串起始下标 ;  end:新输入的字符串终点下标 ;  dest:原先显示的字符串 ;  dstart:目前按键的字符串
            LogUtils.log("cong", "source " + source.length() + " start " + start + " end " + end + " " +
                "dest " + dest + " dstart " + dstart + " dend " + dend);
            // An empty source is a deletion, which is always allowed.
            if ("".equals(source.toString())) {
                return null;
        }
        String sText = source.toString();
        String dText = dest.toString();
        /*
         * 拼接出输入后的完整字符串
         */
        String sumString = dText.substring(0, dstart) + sText.substring(start, end)
            + dText.substring(dend, dest.length());
        if (TextUtils.isEmpty(sumString)) {
            return "";
        }
        String subString = sumString;
        // split drops trailing empty parts, so "12." yields one part and "." yields none, while
        // "1.2.3" yields three and is rejected outright.
        String[] tmpArrays = subString.split("\\.");
        if (tmpArrays.length > 2) {
            showError();
            return "";
        }
        switch (tmpArrays.length) {
            case 0:
            case 1:
                //整数部分不能超过integerDigits位
                if (subString.contains(".")) {
                    int index = subString.indexOf('.');//得到"."所在的位置
                    /*
                     * 避免输入.01这样的数字
                     */
                    if (index == 0) {
                        if ((subString.length() - 1) > decimalDigits) {
                            showError();
                        }
                        return "";
                    }
                    // For "123." the dot is subtracted, so the check counts three integer digits.
                    if ((subString.length() - 1) > integerDigits) {
                        showError();
                        return "";
                    }
                } else {
                    if (subString.length() > integerDigits) {
                        showError();
                        return "";
                    }
                }
                break;
            case 2:
                //有“.”的情况下，整数部分不能超过integerDigits位，小数部分不能超过decimalDigits位
                if (tmpArrays[0].length() > integerDigits) {
                    showError();
                    return "";
                }
                if (tmpArrays[1].length() > decimalDigits) {
                    showError();
                    return "";
                }
                break;
        }
        return null;
    }
}
