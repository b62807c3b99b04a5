package com.melbeza.steel.libutils.utils;

import android.util.Log;

import com.melbeza.steel.DebugSwitch;

/**
 * 日志工具：调试日志只在 DebugSwitch.enabled 时输出，错误日志总是输出
 */
public class LogUtils {

    private static String text(Object msg) {
        return String.valueOf(msg);
    }

    public static void log(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void log(String tag, Object msg, Throwable tr) {
        if (DebugSwitch.enabled) {
            Log.d(tag, text(msg), tr);
        }
    }

    public static void debug(String tag, Object msg) {
        if (DebugSwitch.enabled) {
            Log.d(tag, text(msg));
        }
    }

    public static void d(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, Object msg, Throwable tr) {
        log(tag, msg, tr);
    }

    public static void info(String tag, Object msg) {
        if (DebugSwitch.enabled) {
            Log.i(tag, text(msg));
        }
    }

    public static void i(String tag, Object msg) {
        info(tag, msg);
    }

    public static void logInfo(String tag, Object msg) {
        info(tag, msg);
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, text(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    public static void error(String tag, Object msg, Throwable tr) {
        Log.e(tag, text(msg), tr);
    }

    public static void e(String tag, Object msg) {
        error(tag, msg);
    }

    public static void e(String tag, Object msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void logError(String tag, Object msg) {
        error(tag, msg);
    }

    public static void logError(String tag, Object msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void printException(String tag, Object msg, Throwable tr) {
        error(tag, msg, tr);
    }
}
