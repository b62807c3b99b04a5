/*
 * Limits decimal text entered into an edit field to maxValue, decimalDigits fraction digits and
 * rules on leading zeros and dots. filter follows the InputFilter contract: null accepts source,
 * an empty string drops it, and other text is used in its place. It calls showHint whenever it
 * blocks an edit. Deletions and a lone dot take one branch; other edits pass the leading-zero
 * checks, the paste checks, the maximum check and the fraction-length check in that order.
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框小数位数过滤器
 */
public class NumberInputFilter implements InputFilter {
    public double maxValue = 100000000;//最大值
    public int decimalDigits = 2;//小数位数
    int integerDigits = 8;//整数位数
    public String hintText="仅支持8位整数2位小数";

    Pattern numberPattern;
    Context context;

    public NumberInputFilter(Context context) {
        this.context = context;
        numberPattern = Pattern.compile("[0-9]*");
    }

    private void showHint(){
        ToastUtils.showToastOnce(context,hintText);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //匹配规则
        String destText = dest.toString();
        System.out.println(destText);
        // An empty source means a deletion. A lone "." is checked only for another dot and the fraction length.
        if ("".equals(source.toString()) || ".".equals(source.toString())) {
            // A deletion is undone, by returning the removed span, when the remaining text parses
            // to maxValue or more: with maxValue 100, deleting the dot from "10.5" leaves 105, so
            // the dot stays. Text that does not parse, such as empty text, is accepted.
            if ("".equals(source.toString())) {
                double newNumber = 0;
                try {
                    if (dstart < dest.length()) {
                        String newStr = dest.subSequence(0, dstart).toString() + source.toString() + dest.subSequence(dend, dest.length());
                        newNumber = Double.parseDouble(newStr);
                    }
                    if (newNumber >= maxValue) {
                        showHint();
                        return dest.subSequence(dstart, dend) + source.toString();
                    }
                } catch (Exception ex) {

                }
            }
            // A dot is dropped when the rest of the text already has one, or when more than
            // decimalDigits characters would follow it: a dot after the first digit of "12345"
            // leaves 4 behind, which exceeds 2.
            if (".".equals(source.toString()) &&
                    ((dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length())).contains(".") ||
                            dest.length() - dend > decimalDigits)) {
                showHint();
                return "";
            }
            return null;
        } else {
            //首位是0时，后面只能输入小数点
            if (dest.toString().equals("0") && !source.equals(".") && dstart != 0) {
                showHint();
                return "";
            }
            // With the text "0" only a dot may follow, and no digit may go at index 1 of text
            // starting with 0, so "0.5" cannot become "03.5".
            if (!source.equals(".") && dstart == 1 && dest.toString().startsWith("0")) {
                showHint();
                return "";
            }
            //.前有多个0，或数字前加0
            if (source.toString().equals("0") && dstart == 0 && dend < dest.length() && dest.charAt(dend) != '.') {
                showHint();
                return "";
            }
            // With the check above, a zero typed at the front is refused unless a dot comes right
            // after it: "5" cannot become "05" and "1.5" cannot become "01.5", while ".5" can
            // become "0.5".
            if (source.toString().equals("0") && dstart == 0 && dest.toString().contains(".")) {
                if (!(dest.toString().indexOf(".") == 0)) {
                    showHint();
                    return "";
                }
            }

            Matcher m = numberPattern.matcher(source);
            int dotIndex, decimalDigitsLength;
            // Once the text has a dot, pasted text with another dot is refused, and source that is
            // not all digits is returned as accepted before the maximum and fraction checks below.
            if (destText.contains(".")) {
                if (source.toString().contains(".")) {
                    //禁止粘贴包含小数点.的文本
                    showHint();
                    return "";
                }
                if (!m.matches()) {
                    return null;
                }
            } else if (!m.matches() && !source.equals(".")) {
                // Reached for non-digit source while the field has no dot, such as a paste of
                // "12.34", where dotIndex is 2 and two fraction digits follow. More integer digits
                // than integerDigits are refused. The pasted fraction digits plus the characters
                // after the insertion point may not exceed decimalDigits, so after two pasted
                // fraction digits nothing may follow.
                dotIndex = source.toString().indexOf(".");
                decimalDigitsLength = source.length() - 1 - dotIndex;
                if (dotIndex > integerDigits) {
                    showHint();
                    return "";
                }
                if (decimalDigitsLength > decimalDigits) {
                    showHint();
                    return "";
                } else if (decimalDigitsLength > 1) {
                    if (dstart <= dest.length() - 1) {
                        showHint();
                        return "";
                    }
                } else if (decimalDigitsLength > 0) {
                    if (dstart <= dest.length() - 2) {
                        showHint();
                        return "";
                    }
                } else if (decimalDigitsLength == 0) {
                    if (dstart <= dest.length() - 3) {
                        showHint();
                        return "";
                    }
                }
                try {
                    String newStr = dest.subSequence(0, dstart).toString() + source.toString() + dest.subSequence(dend, dest.length()).toString();
                    if (Double.parseDouble(newStr) >= maxValue) {
                        showHint();
                        return "";
                    }
                } catch (NumberFormatException ex) {

                }
                return null;
            }
            //最大值比较。如果等于最大值则不能继续输入
            if (!source.toString().equals("") && !source.toString().startsWith(".")) {
                // The value is the text with source appended, or the spliced text when the
                // insertion is not at the end; with the default maxValue 100000000, appending 0 to
                // "10000000" reaches the maximum exactly, so the digit is refused.
                double newNumber = 0;
                if (!TextUtils.isEmpty(destText)) {
                    newNumber = Double.parseDouble(destText + source.toString());
                } else {
                    newNumber = Double.parseDouble(source.toString());
                }
                if (dstart < dest.length()) {
                    String newStr = dest.subSequence(0, dstart).toString() + source.toString() + dest.subSequence(dend, dest.length()).toString();
                    newNumber = Double.parseDouble(newStr);
                }
                if (newNumber >= maxValue) {
                    //修改后的值大于最大值，则已输入的字不算，返回输入框原来的值
                    showHint();
                    return dest.subSequence(dstart, dend);
                } else if (newNumber == maxValue && source.toString().equals(".")) {
                    showHint();
                    return dest.subSequence(dstart, dend);
                }
            }
            //验证小数位精度是否正确
            if (destText.contains(".")) {
                // Only edits that end after the dot are checked: with two fraction digits already
                // present, as in "3.14", a digit typed anywhere after the dot is refused.
                dotIndex = destText.indexOf(".");
                decimalDigitsLength = destText.length() - 1 - dotIndex;
                if (dend - dotIndex > 0) {
                    if (decimalDigitsLength > this.decimalDigits) {
                        showHint();
                        return dest.subSequence(dstart, dend);
                    } else if (dstart >= 1 && decimalDigitsLength >= this.decimalDigits) {
                        showHint();
                        return "";
                    }
                }
            }
            // Accept source as typed.
            return null;
        }
    }

    /**
     * 最大数值
     *
     * @param maxValue
     */
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setHintText(String text){
        this.hintText=text;
    }

    /**
     * Unlike the Context-only constructor, this also sets integerDigits, which only the paste
     * check reads.
     */
    public NumberInputFilter(Context context, double maxValue,String hintText,int integerDigits,int decimalDigits) {
        this.context = context;
        this.maxValue = maxValue;
        this.hintText=hintText;
        this.integerDigits=integerDigits;
        this.decimalDigits=decimalDigits;
        numberPattern = Pattern.compile("[0-9]*");
    }

}
