package com.melbeza.steel.libutils.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class MainHandler {
    private static volatile Handler handler;

    public static Handler get() {
        if (handler == null) {
            synchronized (MainHandler.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    public static Handler getHandler() {
        return get();
    }

    public static Handler getInstance() {
        return get();
    }

    public static void post(Runnable runnable) {
        get().post(runnable);
    }

    /**
     * 已在主线程时立即执行，否则投递到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            get().post(runnable);
        }
    }
}
