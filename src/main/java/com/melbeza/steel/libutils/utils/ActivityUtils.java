package com.melbeza.steel.libutils.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 页面转场与屏幕尺寸
 */
public class ActivityUtils {

    public static void applyStartAnimation(Activity activity) {
        ActivityAnimUtils.translateBottomIn(activity);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
