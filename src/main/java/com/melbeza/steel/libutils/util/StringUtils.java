package com.melbeza.steel.libutils.util;

/**
 * 与 libutils.utils.StringUtils 相同
 */
public class StringUtils extends com.melbeza.steel.libutils.utils.StringUtils {

    /** 去掉特殊字符 */
    public static String filterInvalidChars(String src) {
        return removeSpecialChars(src);
    }
}
