package com.melbeza.steel.libutils.utils;

import android.content.Context;

/**
 * 与 DensityUtils 相同
 */
public class DimensionUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
