/*
 * Input filter for decimal amount fields. It keeps the value below maxValue, limits fraction
 * digits, blocks leading zeros and a second dot, and shows a toast on each refusal. It follows the
 * InputFilter contract: null keeps the edit, "" drops the inserted text, and
 * dest.subSequence(dstart, dend) puts the replaced text back, which cancels the edit. Typed or
 * pasted text, a lone dot, and deletions each take their own branch.
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    /**
     * Matches only ASCII digit strings, including the empty string.
     */
    Pattern digitsPattern;
    Context context;
    /**
     * An exclusive limit: a result equal to it is also refused.
     */
    public double maxValue = 1000000;// 最大值
    /**
     * Used once dest already has a dot, and for a lone dot. A pasted decimal is checked against fixed limits of 6
     * and 2 instead.
     */
    public int decimalDigits = 2;// 小數點後位數
    /**
     * Shown on every refusal; it does not change when maxValue or decimalDigits change.
     */
    public String errorMessage = "仅支持6位整数2位小数";

    public DecimalInputFilter(Context context) {
        super();
        this.context = context;
        digitsPattern = Pattern.compile("[0-9]*");
    }
    private void showError(){
        ToastUtils.showToastOnce(context,errorMessage);
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        String modifyString = dest.toString();
        System.out.println(modifyString);
        // Typed or pasted text other than a lone dot.
        if (!"".equals(source.toString()) &&
                !".".equals(source.toString())) {
            // Blocks leading zeros: a digit after a lone "0", a non-dot at index 1 behind a
            // leading zero, or a "0" typed before a digit.
            if ((dest.toString().equals("0") && !source.equals(".") && dstart != 0) ||
                    (!source.equals(".") && dstart == 1 && dest.toString().startsWith("0")) ||
                    (source.toString().equals("0") && dstart == 0 && dend < dest.length() && dest.charAt(dend) != '.')) {
                showError();
                return "";
            }
            else if (source.toString().equals("0")&& dstart == 0 && dest.toString().contains(".") &&
                    dest.toString().indexOf(".") !=0) {
                showError();
                return "";
            }
            Matcher matcher = digitsPattern.matcher(source);//收入文字的格式
            // With a dot already in dest, a source holding another dot is refused. Other non-digit
            // text returns null here and skips the range and fraction checks below.
            if (modifyString.contains(".")) {
                //已經有小數點的情況
                if (source.toString().contains(".")) {
                    showError();
                    source = "";
                    return source;
                } else if (!matcher.matches()) {
                    return null;
                }
            } else {
                //還沒有小數點的情況
                if (!matcher.matches()) {
                    if (!source.equals(".")) {
                        int dotPos=source.toString().indexOf(".");//小數點的所在位子
                        // Example: source "123.45" gives dotPos 3 and diddle 6 - 1 - 3 = 2.
                        int  diddle= source.length() -1 -dotPos;//小數點後的位數
                        if (dotPos>6){//小數點前面若大於6位
                            showError();
                            return "";
                        }else if (diddle>2){//小數點後面若大於两位
                            showError();
                            return "";
                        }else if(diddle>1){//小數點後面是两位（此時若在小數點前面插入沒反應）
                            // Dest characters after dstart end up behind the pasted dot, so for an
                            // insertion these checks keep diddle plus those characters at two or
                            // fewer. Example: dest "12" with source "3.45" is accepted at dstart 2
                            // but refused at dstart 1, since "2" would follow ".45".
                            if (dstart<=dest.length()-1){
                                showError();
                                return "";
                            }
                        }else if (diddle>0){//小數點後面是一位（此時若在小數點前面插入沒反應）
                            if (dstart<=dest.length()-2){
                                showError();
                                return "";
                            }
                        }else if (diddle==0){//小數點在最後一位
                            if (dstart<=dest.length()-3){
                                showError();
                                return "";
                            }
                        }
                        // A pasted decimal that passes is checked against maxValue here.
                        try {
                            // The full result is parsed. A parse failure is ignored and the paste
                            // accepted.
                            String newStr = dest.subSequence(0, dstart).toString() + source.toString() + dest.subSequence(dend, dest.length()).toString();
                            if (Double.parseDouble(newStr) >= maxValue) {
                                showError();
                                return "";
                            }
                        } catch (NumberFormatException ex) {

                        }
                        return null;
                    }
                }
            }
            double keep;
            if ((!source.toString().equals("") && !source.toString().startsWith("."))) {
                //如果有输入文字檢查最大值
                if (!TextUtils.isEmpty(modifyString)) {
                    // This first assumes the text is appended; it is replaced below when the
                    // cursor is inside dest.
                    keep = Double.parseDouble(modifyString + source.toString());
                } else {
                    keep = Double.parseDouble(source.toString());
                }
                //如果是游標往中間挿入文字
                if (dstart < dest.length()) {
                    String first = dest.subSequence(0, dstart).toString();
                    String last = dest.subSequence(dend, dest.length()).toString();
                    keep = Double.parseDouble(first + source.toString() + last);

                }
                // Example with maxValue 1000000: dest "99999" plus "9" gives 999999 and is kept;
                // one more "9" gives 9999999 and is refused.
                if (keep >= maxValue) {
                    showError();
                    return dest.subSequence(dstart, dend);
                } else if (keep == maxValue && source.toString().equals(".")) {
                    showError();
                    return dest.subSequence(dstart, dend);
                }
            }
            
            if (modifyString.contains(".")) {
                int indexOfDot = modifyString.indexOf(".");
                //小數的位數
                int decimal = modifyString.length() - 1 - indexOfDot;
                //   保證小數點后輸入兩位
                if ((dend - indexOfDot) > 0) {
                    if (decimal > decimalDigits) {//超过两位
                        CharSequence newSource = dest.subSequence(dstart, dend);
                        showError();
                        return newSource;
                    }
                    if (dstart>=1&&decimal>=decimalDigits) {//小数点为2位后的插入
                        CharSequence newSource = dest.subSequence(dstart, dend);
                        showError(); 
                        return "";
                    }
                }
            }
            // Accept source as typed.
            return null;
        }
        // A lone dot is refused when a dot stays elsewhere or too many fraction digits would follow it.
        if (".".equals(source.toString()) &&
                ((dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length())).contains(".") ||
                        dest.length() - dend > decimalDigits)) {
            // Example: in dest "12345", a dot at index 2 would leave three digits after it and is
            // refused, while a dot at index 3 gives "123.45".
            showError();
            return "";
        }
        // Deletion branch: the text left after removing the characters from dstart to dend must
        // still be below maxValue. Example: deleting the dot from "123456.78" would give 12345678,
        // so "." is returned and the text stays as it was.
        if ("".equals(source.toString())) {
            double petemp=0;
            try {
                // An empty or unparsable result throws, and the catch lets the deletion through.
                if (dstart<dest.length()){
                    petemp=Double.parseDouble(dest.subSequence(0,dstart).toString()+source.toString()+dest.subSequence(dend,modifyString.length()).toString());
                }
                if (petemp>=maxValue){
                    showError();
                    return dest.subSequence(dstart, dend) +source.toString();
                }
            } catch (Exception e) {
            
            }
        }
        return null;
    }

    /**
     * Replaces the toast text for all later refusals.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
