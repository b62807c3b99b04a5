/*
 * Decodes image files into memory-reduced bitmaps. decodeSampledBitmap first reads only the
 * bounds, picks a sample size from the requested size, and decodes through decodeWithRetry, which
 * halves resolution again after each OutOfMemoryError. The result can then be cut to a centered
 * square by scaleCenterCrop and turned upright using the rotation code from getExifOrientation,
 * which reads EXIF data through reflection. Each transform in decodeSampledBitmap that makes a new
 * bitmap recycles the one it replaced.
 */
package com.melbeza.steel.libutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class BitmapUtils {

    /**
     * 从文件中获取缩放后的bitmap,减少内存占用
     */
    public static Bitmap decodeSampledBitmap(String imgPath,
                                             int requiredWidth, int requiredHeight, boolean scaleDown, boolean shoudCrop) {
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }

        File imgFile = new File(imgPath);
        if (!imgFile.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);

        // The larger ratio, rounded to nearest, becomes the sample size. A 4000x3000 file asked at
        // 1000x1000 gives rw 4.0, rh 3.0 and inSampleSize (int)(4.5) = 4; when neither ratio
        // exceeds 1, no sampling is set.
        float rw = (float) options.outWidth / requiredWidth;
        float rh = (float) options.outHeight / requiredHeight;

        // 图片比缩放至的宽高要大
        if (rw > 1 || rh > 1) {
            if (rw > rh) {
                options.inSampleSize = (int) (rw + 0.5f);
            } else {
                options.inSampleSize = (int) (rh + 0.5f);
            }
        }
        options.inJustDecodeBounds = false;
        options.inInputShareable = true;
        // 内存回收允许释放
        options.inPurgeable = true;
        // RGB_565 uses two bytes per pixel and keeps no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap bitmap = decodeWithRetry(imgPath, options);
        // The crop uses requiredWidth as the square's side and recycles the sampled bitmap; a null
        // bitmap passes through unchanged.
        if (shoudCrop) {
            bitmap = scaleCenterCrop(bitmap, requiredWidth, true);
        }
        // 按EXIF方向旋转
        if (bitmap != null && scaleDown) {
            int orientation = getExifOrientation(imgPath);
            switch (orientation) {
                case 1:
                    Bitmap bitmap90 = ImageUtils.rotateClockwise(bitmap, Bitmap.Config.RGB_565);
                    ImageUtils.recycleBitmap(bitmap);
                    return bitmap90;
                case 2:
                    Bitmap bitmap180 = ImageUtils.rotateBitmap180(bitmap, Bitmap.Config.RGB_565);
                    ImageUtils.recycleBitmap(bitmap);
                    return bitmap180;
                case 3:
                    Bitmap bitmap270 = ImageUtils.rotateCounterClockwise(bitmap, Bitmap.Config.RGB_565);
                    ImageUtils.recycleBitmap(bitmap);
                    return bitmap270;
            }
        }
        return bitmap;
    }

    /**
     * Returns 1, 2 or 3 when the EXIF orientation tag equals the rotate-90, rotate-180 or
     * rotate-270 constant, and otherwise 0. The constants and tag name are read from ExifInterface
     * by reflection; a null ExifInterface or any exception also yields 0.
     */
    public static int getExifOrientation(String filepath) {
        int degree = 0;

        if (filepath == null || filepath.length() == 0) {
            return degree;
        }

        try {
            Reflector reflector = new Reflector();
            Object exif = ImageUtils.createExifInterface(reflector, filepath);
            if (exif != null) {
                int ORIENTATION_ROTATE_90 = (int) reflector.getStaticFieldValue("android.media.ExifInterface", "ORIENTATION_ROTATE_90");
                int ORIENTATION_ROTATE_180 = (int) reflector.getStaticFieldValue("android.media.ExifInterface", "ORIENTATION_ROTATE_180");
                int ORIENTATION_ROTATE_270 = (int) reflector.getStaticFieldValue("android.media.ExifInterface", "ORIENTATION_ROTATE_270");
                String TAG_ORIENTATION = (String) reflector.getStaticFieldValue("android.media.ExifInterface", "TAG_ORIENTATION");

                // Using the orientation constants defined in the ExifInterface class.
                int orientation = ImageUtils.getExifAttributeInt(reflector, TAG_ORIENTATION, exif, -1);

                if (orientation == ORIENTATION_ROTATE_90) {
                    degree = 1;
                } else if (orientation == ORIENTATION_ROTATE_180) {
                    degree = 2;
                } else if (orientation == ORIENTATION_ROTATE_270) {
                    degree = 3;
                }
            }
        } catch (Exception e) {
        }

        return degree;
    }

    /**
     * Decodes in up to five attempts, doubling inSampleSize after each OutOfMemoryError, so a
     * start of 1 tries 1, 2, 4, 8 and 16 before returning null. The caller's options object is
     * changed in place, and a missing file returns null at once.
     */
    public static Bitmap decodeWithRetry(String imageFile, BitmapFactory.Options op) {

        BitmapFactory.Options options = op;
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inSampleSize = 1;
        }

        Bitmap bitmap = null;

        try {
            boolean loadSuccess = false;
            int retryCount = 0;
            do {
                FileInputStream stream = null;
                try {
                    retryCount++;

                    File file = new File(imageFile);
                    file.setLastModified(System.currentTimeMillis());

                    stream = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(stream, null, options);
                    // Success only means no exception was thrown; a null result from decodeStream
                    // still ends the loop.
                    loadSuccess = true;
                } catch (FileNotFoundException ex) {
                    throw ex;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    bitmap = null;

                    options.inSampleSize *= 2;
                } finally {
                    FileUtils.closeQuietly(stream);
                }
            } while (loadSuccess != true && retryCount < 5);
            // retry 5times
        } catch (FileNotFoundException e) {
        }
        return bitmap;
    }

    /**
     * Draws the bitmap into a square whose side is min(desiredSize, shorter edge), scaled to cover
     * the square and centered so both overflowing edges are cut equally; the scale never exceeds
     * 1. For 400x300 and 200: scale max(0.5, 0.667) = 0.667, drawn size 267x200, shifted -33.5 px
     * horizontally. The input comes back unchanged, and unrecycled, when it is null, already
     * recycled, or already square and no larger than desiredSize.
     */
    public static Bitmap scaleCenterCrop(Bitmap bitmap, int desiredSize, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int minDimension = Math.min(width, height);

        // 小于等于期望的尺寸,直接返回
        if (width == height && minDimension <= desiredSize) {
            return bitmap;
        }
        minDimension = Math.min(desiredSize, minDimension);
        // 放大或缩小的比例
        float scale = Math.max((float) minDimension / bitmap.getWidth(), (float) minDimension / bitmap.getHeight());
        // 新建期望尺寸的bitmap
        Bitmap scaledBitmap = Bitmap.createBitmap(minDimension, minDimension, getBitmapConfig(bitmap));
        int scaledWidth = Math.round(scale * bitmap.getWidth());
        int scaledHeight = Math.round(scale * bitmap.getHeight());
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.translate((minDimension - scaledWidth) / 2f, (minDimension - scaledHeight) / 2f);
        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (recycle) {
            bitmap.recycle();
        }
        return scaledBitmap;
    }

    private static Bitmap.Config getBitmapConfig(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        return config == null ? Bitmap.Config.ARGB_8888 : config;
    }
}
