package com.melbeza.steel.libutils.utils;

/**
 * 与 StringUtils 相同
 */
public class FormatUtils extends StringUtils {
}
