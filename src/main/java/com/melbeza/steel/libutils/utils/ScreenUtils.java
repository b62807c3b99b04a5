package com.melbeza.steel.libutils.utils;

/**
 * 尺寸换算，与 SystemUtils 相同
 */
public class ScreenUtils {

    public static int dp2px(int dp) {
        return SystemUtils.dpToPx(dp);
    }
}
