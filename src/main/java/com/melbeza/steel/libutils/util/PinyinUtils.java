package com.melbeza.steel.libutils.util;

/**
 * 与 libutils.utils.PinyinUtils 相同
 */
public class PinyinUtils {

    public static String getPinyin(String input) {
        return com.melbeza.steel.libutils.utils.PinyinUtils.toPinyin(input);
    }
}
