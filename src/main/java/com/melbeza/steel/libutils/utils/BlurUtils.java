/*
 * Blurs bitmaps on the device with RenderScript's intrinsic Gaussian blur at radius 25, the
 * largest it accepts. captureView copies a view's drawing cache. captureBlurredView passes that
 * whole copy to blurBitmap, and captureBlurredRegion passes a cropped region scaled to 0.8.
 * blurBitmap recycles its input and returns a new ARGB_8888 bitmap of the same size.
 * blurViewBackground instead draws a supplied bitmap into a canvas the size of the view, blurs it
 * in place and sets it as the view's background. Each blur creates its own RenderScript context
 * and destroys it before returning.
 */
package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

/**
 * 模糊特效工具类
 *
 */

public class BlurUtils {

    //模糊给定的bitmap并设为view的背景
    public static void blurViewBackground(Bitmap defaultBitmap, View view) {
        Context context = view.getContext();
        // The overlay is sized from the measured size, so the view must already be measured; a
        // zero width or height makes createBitmap throw.
        Bitmap overlay = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Shifting by the view's position puts the part of defaultBitmap that lies under the view
        // at the overlay's origin; for a view at (0, 300), the overlay shows defaultBitmap from
        // row 300 down.
        canvas.translate(-view.getLeft(), -view.getTop());
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(defaultBitmap, 0, 0, paint);

        RenderScript rs = RenderScript.create(view.getContext());
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay);
        // The output allocation takes the input's type, so copyTo can write the blurred pixels
        // straight back into overlay.
        Allocation blurredAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blur.setRadius(25);
        blur.setInput(overlayAlloc);
        blur.forEach(blurredAlloc);
        blurredAlloc.copyTo(overlay);
        view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), overlay));
        rs.destroy();
    }

    /**
     * 对指定的view 进行截屏
     *
     * @param view
     * @return
     */
    public static Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        Bitmap cache = view.getDrawingCache();
        Bitmap bmp = null;
        if (cache != null) {
            // The cache bitmap belongs to the view and is released once the cache is disabled, so
            // a mutable copy is taken first.
            bmp = cache.copy(cache.getConfig(), true);
            view.setDrawingCacheEnabled(false);
            return bmp;
        }
        // Returns null when the view gave no drawing cache; both capture methods check for this.
        return null;
    }

    public static Bitmap blurBitmap(Context context, Bitmap bmp) {
        Bitmap inpuBitmap = bmp;
        Bitmap outBitmap = Bitmap.createBitmap(inpuBitmap.getWidth(), inpuBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inpuBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);

        //半径0-25
        scriptIntrinsicBlur.setRadius(25);
        scriptIntrinsicBlur.setInput(tmpIn);
        //开始模糊化
        scriptIntrinsicBlur.forEach(tmpOut);
        //输出到输出bitmap
        tmpOut.copyTo(outBitmap);
        // The input is recycled, so callers must pass a bitmap they no longer need; both capture
        // methods pass a fresh copy or crop.
        bmp.recycle();
        rs.destroy();
        return outBitmap;
    }

    /**
     * 截图指定 的区域的图片,
     *
     * @return 模糊后的 bitmap 对象，
     */
    public static Bitmap captureBlurredRegion(View view, int left, int top, int width, int height) {

        Context context = view.getContext();
        Bitmap captureBitmap = captureView(view);
        if (captureBitmap != null && width > 0 && height > 0) {
            int xPos = left + width;
            int yPos = top + height;
            // Clips the region to the capture: with a 1080-wide capture, left 100 and width 1200,
            // xPos becomes 1080 and cutWidth becomes 980.
            xPos = Math.min(xPos, captureBitmap.getWidth());
            yPos = Math.min(yPos, captureBitmap.getHeight());
            int cutWidth = xPos - left;
            int cutHeight = yPos - top;
            // 创建matrix实例
            Matrix matrix = new Matrix();
            // The 0.8 scale shrinks that 980-pixel-wide region to about 784 pixels before it is
            // blurred.
            matrix.setScale(0.8f, 0.8f);
            //截屏的区域缩放,宽、高按一定比例缩放，这样有利于图像模糊化
            Bitmap zoomBitmap = Bitmap.createBitmap(captureBitmap, left, top, cutWidth, cutHeight, matrix, true);
            return blurBitmap(context, zoomBitmap);
        }

        return null;

    }

    /**
     * 截图整个view 的模糊图片
     *
     * @param view
     * @return
     */
    public static Bitmap captureBlurredView(View view) {
        Context context = view.getContext();
        Bitmap captureBitmap = captureView(view);
        if (captureBitmap == null) {
            return null;
        }
        return blurBitmap(context, captureBitmap);
    }


}
