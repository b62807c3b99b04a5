package com.melbeza.steel.image.log;

import android.util.Log;

import com.melbeza.steel.DebugSwitch;

/**
 * 图片加载日志，只在 DebugSwitch.enabled 时输出
 */
public final class ImageLogger {
    private static final String TAG = "ImageLoader";
    private static final ImageLogger INSTANCE = new ImageLogger();

    private ImageLogger() {
    }

    public static ImageLogger getInstance() {
        return INSTANCE;
    }

    public void log(Object message) {
        if (DebugSwitch.enabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public void log(Throwable throwable) {
        if (DebugSwitch.enabled) {
            Log.d(TAG, String.valueOf(throwable), throwable);
        }
    }
}
