package com.melbeza.steel.libview.a.e;

import android.view.animation.Interpolator;

public class InterpolationUtils {

    // 默认差值器
    public static final Interpolator DEFAULT_INTERPOLATOR = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    // 差值: linear interpolation between y and r
    public static int lerp(int y, int r, float value) {
        // lerp(10, 20, 0.25f) gives 10 + round(2.5) = 13.
        return y + Math.round(value * (r - y));
    }
}
