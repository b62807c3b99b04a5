package com.melbeza.steel.libutils.utils;

import android.content.Context;

/**
 * 与 ToastUtils 相同
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        ToastUtils.show(context, message);
    }

    public static void show(Context context, String message, int duration) {
        ToastUtils.show(context, message, duration);
    }

    public static void showWithDuration(Context context, String message, int duration) {
        ToastUtils.showWithDuration(context, message, duration);
    }
}
