package com.melbeza.steel.libutils.utils;

import android.app.Activity;

/**
 * 页面转场，与 ActivityAnimUtils 相同
 */
public class ActivityUtil {

    public static void applyTransition(Activity activity) {
        ActivityAnimUtils.translateBottomIn(activity);
    }
}
