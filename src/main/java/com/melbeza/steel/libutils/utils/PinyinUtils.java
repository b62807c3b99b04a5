/*
 * Converts text to pinyin with the Pinyin library in several forms: separated full pinyin, one
 * entry per character, spaced full pinyin and uppercase initials. matchesPinyin combines the raw
 * text, toPinyin and getInitials to test whether a query matches an item.
 */
package com.melbeza.steel.libutils.utils;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinyinUtils {
    /**
     * 将汉字转换成拼音的字符串
     *
     * @param input 输入的字符串
     * @param separator 汉字之间的分隔符
     * @return 转换成拼音后的字符串
     */
    public static String toPinyinWithSeparator(String input, String separator) {
        StringBuilder strBuilder = new StringBuilder();
        // Null or empty input returns "" before any conversion.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String strChar = String.valueOf(c);
            String pinyinChar = Pinyin.toPinyin(c);
            // 将汉字转成拼音,如果这个字符是汉字,则该方法返回拼音, 否则返回原字符串
            if (strChar.equals(pinyinChar)) {// 如果相等, 说明不是汉字
                strBuilder.append(strChar);
            } else {
                strBuilder.append(pinyinChar + separator);
            }
        }
        return strBuilder.toString();
    }

    /**
     * 输入汉字返回单个汉字的全拼,若不能识别则返回原汉字
     */
    public static String[] toPinyinArray(String string) {
        // One entry per char of the input; a null string throws NullPointerException.
        String[] strings = new String[string.length()];
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            strings[i] = Pinyin.toPinyin(chars[i]);
        }
        return strings;
    }

    /**
     * 输入汉字返回每个汉字的首个拼音首字母拼接后的字符串,若不能识别则返回原汉字
     *
     * @param chinese 需要转换的汉字
     * @return 首个字符拼音的首字母
     */
    public static String getInitials(String chinese) {

        StringBuffer strBuffer = new StringBuffer();
        strBuffer.setLength(0);
        char[] chars = chinese.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Chinese characters contribute the first letter of their pinyin and other characters
            // are kept whole; the result is uppercased at the end.
            if (Pinyin.isChinese(chars[i])) {
                try {
                    strBuffer.append(Pinyin.toPinyin(chars[i]).charAt(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                strBuffer.append(chars[i]);
            }
        }
        return strBuffer.toString().toUpperCase();
    }

    public static boolean matchesPinyin(String item, String queryCode) {
        if (TextUtils.isEmpty(item)) {
            return false;
        }
        // Both pinyin forms are uppercased and contains is case-sensitive, so a lowercase query
        // can only match the item text itself.
        if (item.contains(queryCode)
                || toPinyin(item).contains(queryCode)
                || getInitials(item).contains(queryCode)) {
            return true;
        }
        return false;
    }

    /**
     * 将汉字转换成全拼
     */
    public static String toPinyin(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        String result = "";
        try {
            // Characters are joined with a space; if conversion throws, result stays "" and an
            // empty string is returned.
            result = Pinyin.toPinyin(input, " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toUpperCase();
    }
}
