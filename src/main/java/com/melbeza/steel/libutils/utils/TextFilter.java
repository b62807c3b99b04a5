package com.melbeza.steel.libutils.utils;

/**
 * 输入文字过滤，去掉表情等字符，与 StringUtils.filterEmoji 相同
 */
public class TextFilter {

    public static String filter(String text) {
        return StringUtils.filterEmoji(text);
    }
}
