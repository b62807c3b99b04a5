package com.melbeza.steel.libutils.utils;

/**
 * 与 LogUtils 相同
 */
public class LogUtil {

    public static void log(String tag, Object msg) {
        LogUtils.log(tag, msg);
    }

    public static void d(String tag, Object msg) {
        LogUtils.d(tag, msg);
    }

    public static void e(String tag, Object msg) {
        LogUtils.e(tag, msg);
    }
}
