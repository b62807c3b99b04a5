/*
 * Bitmap helpers for rotating, measuring size, compressing to a file, saving to the gallery and
 * copying EXIF tags. EXIF work goes through a Reflector, which creates android.media.ExifInterface
 * and calls its getAttribute, setAttribute and saveAttributes by name; that is why
 * createExifInterface, getExifAttribute and copyExifAttributes pass plain Objects. Size and type
 * checks use decodeBounds, which reads only the image header. getImageExtension and
 * isBitmapInvalid build on decodeBounds, and getCompressFormat builds on getImageExtension. Many
 * methods log or swallow failures and fall back to a default value instead of throwing.
 */
package com.melbeza.steel.libutils.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.melbeza.steel.libutils.net.LibNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Name 类名: ImageUtil
 * @Description 描述：图像工具类
 */
@SuppressWarnings("ConstantConditions")
public class ImageUtils {

    /**
     * Creates a new {@code ExifInterface} through reflection.
     *
     * @param reflector A reflector used to communicate with the
     *                  platform.
     * @param path      The path of the file to access.
     * @return The ExifInterface or {@code null} if it could not be created.
     */
    public static Object createExifInterface(final Reflector reflector, final String path) {
        // Stays null when the reflective constructor throws, so callers must check it before
        // passing it to copyExifAttributes or getExifAttributeInt.
        Object exif = null;

        try {
            exif = reflector.newInstance("android.media.ExifInterface", path);
        } catch (IOException e) {
            SystemUtils.logThrowable(e);
        } catch (Exception e) {
            SystemUtils.logThrowable(e);
        }

        return exif;
    }

    /**
     * bitmap逆时针旋转90°
     *
     * @param original 原始bitmap对象
     * @param config   可以为空或者Bitmap.Config参数
     * @return bitmap 旋转结果
     */

    public static Bitmap rotateCounterClockwise(final Bitmap original,
                                                final Bitmap.Config config) {
        Matrix matrix = new Matrix();
        matrix.postRotate(-90.0F);
        // A 90-degree turn in either direction swaps the sides, so a 400x300 bitmap comes back
        // 300x400; the true flag turns on filtering for the resampled pixels.
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(),
                original.getHeight(),
                matrix, true);
    }

    /**
     * bitmap顺时针旋转90°
     *
     * @param original 原始bitmap对象
     * @param config   可以为空或者Bitmap.Config参数
     * @return bitmap 旋转结果
     */
    public static Bitmap rotateClockwise(final Bitmap original, final Bitmap.Config config) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90.0F);
        // A positive angle turns clockwise on screen, because y grows downward in Android's
        // coordinates.
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(),
                matrix, true);
    }


    /**
     * 根据图片的扩展名获取压缩格式，默认JPEG
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static Bitmap.CompressFormat getCompressFormat(final File file) {

        // JPEG is used for any extension other than png or webp, and also when reading the file
        // throws, for example when the file is missing.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        try {
            final String extension = getImageExtension(file);
            if ("png".equals(extension)) {
                compressFormat = Bitmap.CompressFormat.PNG;
            } else if ("webp".equals(extension)) {
                compressFormat = Bitmap.CompressFormat.WEBP;
            }
        } catch (Exception ignore) {

        }

        return compressFormat;
    }

    /*
     * Copy some EXIF tags read from targetExif into sourcExif and save them
     * */
    public static void copyExifAttributes(final Reflector reflector, final Object targetExif,
                                          final Object sourcExif) {
        // If any argument is null, nothing is copied and nothing is saved.
        if (reflector == null || targetExif == null || sourcExif == null) {
            return;
        }
        try {
            // Tag names are read from the platform's static constants by reflection; a failure at
            // any step jumps to the catch, which skips the remaining tags and the save.
            String tagDatetime = (String) reflector.getStaticFieldValue("android.media.ExifInterface",
                    "TAG_DATETIME");
            String datetime = getExifAttribute(reflector, tagDatetime, targetExif);
            // getExifAttribute turns an absent attribute into the text "null", so both empty
            // values and "null" values are skipped instead of being written.
            if (!TextUtils.isEmpty(datetime) && !"null".equalsIgnoreCase(datetime.trim())) {
                reflector.invokeMethodInferTypes(sourcExif, "setAttribute", tagDatetime, datetime);
            }

            String tagFlash = (String) reflector.getStaticFieldValue("android.media.ExifInterface",
                    "TAG_FLASH");
            String flash = getExifAttribute(reflector, tagFlash, targetExif);
            if (!TextUtils.isEmpty(flash) && !"null".equalsIgnoreCase(flash.trim())) {
                reflector.invokeMethodInferTypes(sourcExif, "setAttribute", tagFlash, flash);
            }

            String tagGpsLatitudeRef = (String) reflector.getStaticFieldValue("android.media.ExifInterface",
                    "TAG_GPS_LATITUDE_REF");
            String gpsLatitudeRef = getExifAttribute(reflector, tagGpsLatitudeRef, targetExif);
            if (!TextUtils.isEmpty(gpsLatitudeRef) && !"null".equalsIgnoreCase(gpsLatitudeRef.trim())) {
                reflector.invokeMethodInferTypes(sourcExif, "setAttribute", tagGpsLatitudeRef, gpsLatitudeRef);
            }
            String tagGpsLongitudeRef = (String) reflector.getStaticFieldValue("android.media.ExifInterface",
                    "TAG_GPS_LONGITUDE_REF");
            String gpsLongitudeRef = getExifAttribute(reflector, tagGpsLongitudeRef, targetExif);
            if (!TextUtils.isEmpty(gpsLongitudeRef) && !"null".equalsIgnoreCase(gpsLongitudeRef.trim())) {
                reflector.invokeMethodInferTypes(sourcExif, "setAttribute", tagGpsLongitudeRef, gpsLongitudeRef);
            }
            String tagMake = (String) reflector.getStaticFieldValue("android.media.ExifInterface", "TAG_MAKE");
            String edmake = getExifAttribute(reflector, tagMake, targetExif);
            if (!TextUtils.isEmpty(edmake) && !"null".equalsIgnoreCase(edmake.trim())) {
                reflector.invokeMethodInferTypes(sourcExif, "setAttribute", tagMake, edmake);
            }
            String tagModel = (String) reflector.getStaticFieldValue("android.media.ExifInterface", "TAG_MODEL");
            String edModel = getExifAttribute(reflector, tagModel, targetExif);
            if (!TextUtils.isEmpty(edModel) && !"null".equalsIgnoreCase(edModel.trim())) {
                reflector.invokeMethodInferTypes(sourcExif, "setAttribute", tagModel, edModel);
            }
            String tagWhiteBalance = (String) reflector.getStaticFieldValue("android.media.ExifInterface",
                    "TAG_WHITE_BALANCE");
            String whiteBalance = getExifAttribute(reflector, tagWhiteBalance, targetExif);
            if (!TextUtils.isEmpty(whiteBalance) && !"null".equalsIgnoreCase(whiteBalance.trim())) {
                reflector.invokeMethodInferTypes(sourcExif, "setAttribute", tagWhiteBalance, whiteBalance);
            }
            String tagGpsLatitude = (String) reflector.getStaticFieldValue("android.media.ExifInterface",
                    "TAG_GPS_LATITUDE");
            String gpsLatitude = getExifAttribute(reflector, tagGpsLatitude, targetExif);
            if (!TextUtils.isEmpty(gpsLatitude) && !"null".equalsIgnoreCase(gpsLatitude.trim())) {
                reflector.invokeMethodInferTypes(sourcExif, "setAttribute", tagGpsLatitude, gpsLatitude);
            }
            String tagGpsLongitude = (String) reflector.getStaticFieldValue("android.media.ExifInterface",
                    "TAG_GPS_LONGITUDE");
            String gpsLongitude = getExifAttribute(reflector, tagGpsLongitude, targetExif);
            if (!TextUtils.isEmpty(gpsLongitude) && !"null".equalsIgnoreCase(gpsLongitude.trim())) {
                reflector.invokeMethodInferTypes(sourcExif, "setAttribute", tagGpsLongitude, gpsLongitude);
            }
            // Writes the collected tags to sourcExif's file; without this call the setAttribute
            // changes stay in memory only.
            reflector.invokeMethodInferTypes(sourcExif, "saveAttributes");
        } catch (Exception e) {
            SystemUtils.logThrowable(e);
        }

    }

    public static void recycleBitmap(final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 验证图片是否无效
     *
     * @param file 文件
     * @return 无效或无法读取时返回 true
     */

    public static boolean isBitmapInvalid(final File file) {
        try {
            BitmapFactory.Options options = decodeBounds(file);
            // BitmapFactory reports -1 for both sides when it cannot decode the header, so such
            // files count as invalid.
            return options.mCancel || options.outWidth == -1
                    || options.outHeight == -1;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when decodeBounds throws, including FileNotFoundException for a missing file, so
        // unreadable files also count as invalid.
        return true;
    }


    /**
     * 获取图片的尺寸
     *
     * @param file 文件
     * @return 只解码边界得到的 BitmapFactory.Options
     */


    public static BitmapFactory.Options decodeBounds(final File file)
            throws IOException {

        // A missing or null file raises FileNotFoundException carrying its path, or the text
        // "null" for a null file, instead of letting decodeFile fail quietly.
        if (!FileUtils.exists(file)) {
            throw new FileNotFoundException(
                    file == null ? "null" : file.getAbsolutePath());
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: decodeFile then returns no bitmap but fills in outWidth,
        // outHeight and outMimeType.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        return options;
    }

    /*
     * Get the value of the corresponding tag from Exif
     * */
    private static String getExifAttribute(final Reflector reflector, final String tag, final
    Object exif) {
        try {
            // Concatenating with "" turns a null attribute into the text "null"; this method
            // returns a real null only when the reflective call throws.
            return "" + reflector.invokeMethodInferTypes(exif, "getAttribute", tag);
        } catch (Exception e) {
            SystemUtils.logThrowable(e);
        }
        return null;
    }

    /*
     * Get the int value of the corresponding tag from Exif
     * */
    public static int getExifAttributeInt(final Reflector reflector,
                                          final String tag, final
                                          Object exif, final int defaultValue) {
        try {
            String value =
                    (String) reflector.invokeMethodInferTypes(exif, "getAttribute", tag);
            // An absent tag gives defaultValue. A non-numeric value also gives defaultValue, after
            // the catch below logs its NumberFormatException.
            if (value == null)
                return defaultValue;

            return Integer.valueOf(value);

        } catch (Exception e) {
            SystemUtils.logThrowable(e);
        }
        return defaultValue;
    }

    //rotate BitMap 180 degrees
    public static Bitmap rotateBitmap180(final Bitmap original,
                                         final Bitmap.Config config) {
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(),
                original.getHeight(),
                matrix, true);
    }

    /**
     * 获取位图byte大小
     *
     * @param bitmap 位图
     * @return counts 数目
     */
    public static int getBitmapByteCount(final Bitmap bitmap) {
        int countInBytes;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // From KitKat onward use getAllocationByteCount() as allocated bytes can potentially be
            // larger than bitmap byte count.
            countInBytes = bitmap.getAllocationByteCount();
        } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
            countInBytes = bitmap.getByteCount();
        } else {
            // Before HONEYCOMB_MR1 the size is worked out by hand: an ARGB_8888 bitmap 50 pixels
            // wide has 200 bytes per row, so at 100 pixels high it counts 20000 bytes.
            countInBytes = bitmap.getRowBytes() * bitmap.getHeight();
        }

        return countInBytes;
    }

    /**
     * 获取图片扩展名
     *
     * @param file 图片文件
     * @return file's extension
     */
    public static String getImageExtension(final File file) throws IOException {
        //获取Bitmap的扩展名
        BitmapFactory.Options options = decodeBounds(file);

        // The extension comes from the decoded MIME type, not from the file name, so a PNG named
        // photo.jpg yields "png".
        if (TextUtils.isEmpty(options.outMimeType)) {
            return "";
        }
        String[] split = options.outMimeType.split("/");
        if (split == null) {
            return "";
        }
        // "image/webp" splits into two parts and yields "webp"; a MIME value without a slash is
        // returned whole.
        if (split.length == 2) {
            return split[1];
        } else {
            return !TextUtils.isEmpty(split[0]) ? split[0] : "";
        }
    }

    /**
     * Save void. 保存bitmap到相册中
     */
    public static void saveBitmapToGallery(final Bitmap bitmap,
                                           final File file, final Activity activity) {

        // Without write permission the method only requests it and returns, so nothing is saved
        // and the bitmap is left as it was; the caller must call again after the grant.
        if (!PermissionHelper.getInstance().hasPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.getInstance().requestIfNeeded(activity, "", Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);
            return;
        }


        // A millisecond timestamp names the file, so saves made at different milliseconds get
        // separate files in the directory.
        final String fileName = System.currentTimeMillis() + ".png"; // 文件名
        File f = new File(file, fileName); // 目标地址
        FileUtils.prepareFile(f);

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            // Always saves as PNG at quality 100; the PNG encoder ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            /**
             * 更新相册
             */
            activity.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(f)));
            ToastUtils.showMessage(activity, "保存成功", Toast.LENGTH_SHORT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showMessage(activity, "保存失败", Toast.LENGTH_SHORT);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showMessage(activity, "保存失败", Toast.LENGTH_SHORT);
        } finally {
            try {
                if (null != fOut) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Once permission is granted, the bitmap is recycled whether the save works or fails,
            // so callers must not draw it after this call.
            bitmap.recycle();
        }
    }

    /**
     * 图片压缩，通过压缩质量实现
     *
     * @param sourceFile    源文件位置
     * @param destFile      压缩完成后的目标文件位置
     * @param size          压缩至多少MB（按 1000 * 1000 字节计）
     * @param scale         最长边的上限，-1 表示不缩放
     * @return 返回压缩后的文件位置，失败时返回源文件位置
     */
    public static String compressImage(File sourceFile, String destFile, int scale, int size) {
        try {
            Bitmap bitmap = null;

            BitmapFactory.Options options = new BitmapFactory.Options();

            // size in MB to bytes
            int byteLength = size * 1000 * 1000;

            try {
                if (scale != -1) {
                    options.inJustDecodeBounds = true;
                    // This call passes no options, so the whole image is decoded just to read its
                    // width and height.
                    Bitmap bitmapOri = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
                    int oriHeight = bitmapOri.getHeight();
                    int oriWidth = bitmapOri.getWidth();
                    if ((oriHeight > oriWidth) && (oriHeight > scale)) {
                        // The sample size brings the longer side down toward scale: a 4000x3000
                        // photo with scale 1080 gives (4000 + 1080) / 1080 = 4 and decodes at
                        // 1000x750. Square images, and images whose longer side is within scale,
                        // keep the default of no subsampling.
                        options.inSampleSize = (oriHeight + scale) / scale;
                    } else if (oriWidth > oriHeight && (oriWidth > scale)) {
                        options.inSampleSize = (oriWidth + scale) / scale;
                    }
                }
                options.inJustDecodeBounds = false;
                // RGB_565 stores two bytes per pixel, half of ARGB_8888. This drops transparency
                // and halves the byte count that the quality is computed from.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
            } catch (OutOfMemoryError e) {
                options.inJustDecodeBounds = false;
                options.inSampleSize = 4;
                bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
            }

            int quality = 100;
            int bitmapByteSize = getBitmapByteCount(bitmap);

            if (bitmapByteSize > byteLength) {
                // Quality falls in proportion to how far the decoded bitmap exceeds the target: a
                // 1000x750 RGB_565 bitmap is 1,500,000 bytes, so a size of 1 gives 1,000,000 * 100
                // / 1,500,000 = 66. The ratio uses the size in memory, not the size of the encoded
                // file.
                quality = (byteLength) * 100 / bitmapByteSize;
            }

            File file = new File(destFile);
            // Missing parent directories are created so that the output stream can be opened.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(destFile);
                // The output format follows the source image's type, so a PNG source stays PNG and
                // its quality value has no effect.
                bitmap.compress(ImageUtils.getCompressFormat(sourceFile), quality, fos);
            } finally {
                recycleBitmap(bitmap);
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (Exception e) {
            // On any failure, including a null bitmap from a file that cannot be decoded, the
            // caller gets the source path back instead of a compressed copy.
            destFile = sourceFile.getAbsolutePath();
        }

        return destFile;
    }

    /**
     * 下载网络图片到手机的指定目录
     */
    public static void downloadNetImage(Context context, String url,
                                        final DownloadListener2 downloadListener2) {
        if (!PermissionHelper.getInstance().hasPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Without write permission the download is skipped silently: the listener is never
            // called and no permission is requested.
            return;
        }
        LibNetService libNetService = ServiceFactory.create(LibNetService.class);
        // The request runs asynchronously, and its result reaches downloadListener2 through
        // DownloadCallback.
        libNetService.getNetImage(url).enqueue(new com.melbeza.steel.libutils.utils.DownloadCallback
                (downloadListener2));
    }
}
