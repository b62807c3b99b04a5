package com.melbeza.steel.libutils.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截取 view 的一块区域
 */
public class ScreenshotUtils {

    public static Bitmap capture(View view, int left, int top, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-left, -top);
        view.draw(canvas);
        return bitmap;
    }
}
