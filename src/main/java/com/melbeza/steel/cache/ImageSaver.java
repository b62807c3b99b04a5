/*
 * Turns an ImageView into a bitmap and saves bitmaps as uniquely named PNG files in the FileCache
 * directory, then notifies the media scanner. saveQrCode captures the view on the calling thread
 * and hands the bitmap to a SaveBitmapTask. writeBitmapToFile returns the written file, or null on
 * failure after deleting any partial file.
 */
package com.melbeza.steel.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.melbeza.steel.libutils.utils.LogUtils;

import com.melbeza.steel.photoalbum.util.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    public static final String FILE_PREFIX = "alipayqrcode";
    public static final String FILE_EXTENSION = ".png";

    @SuppressWarnings("deprecation")
    public static void saveQrCode(Context context, ImageView imageView) {
        saveQrCodeInBackground(context, imageView);
    }

    /**
     * 把二维码图片转换为bitmap图像，并在后台保存为文件
     *
     * @param imageView 二维码图片控件
     */
    @SuppressWarnings("deprecation")
    private static void saveQrCodeInBackground(Context context, ImageView imageView) {
        Bitmap bitmap = captureView(imageView);
        new SaveBitmapTask(context).execute(bitmap);
    }

    /**
     * Draws at the view's current laid-out size over a white fill, so transparent areas come out
     * white; an unmeasured view with a width or height of 0 makes Bitmap.createBitmap throw.
     */
    private static Bitmap captureView(ImageView imageView) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        imageView.draw(canvas);

        return bitmap;
    }

    /**
     * 把bitmap写入文件，成功返回该文件，失败返回null
     */
    static File writeBitmapToFile(Context context, Bitmap bitmap) {
        File cacheDir = FileCache.cacheDir;
        // Returns null only if the directory still cannot be found after mkdirs.
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                // mkdirs() also fails when the directory already exists
                if (!cacheDir.exists()) {
                    LogUtils.error("devuser", "保存二维码，创建目录失败");
                    return null;
                }
            }
        }
        // The name is the prefix, the millisecond time and .png; on a clash the stamp steps by 10,
        // so if the name ending 1000 is taken, the name ending 1010 is tried next.
        long timeStamp = System.currentTimeMillis();
        File file;

        //保证每次图片生成路径不同，显示的是最新图片
        while (true) {
            file = new File(cacheDir, FILE_PREFIX + Long.toString(timeStamp) + FILE_EXTENSION);
            if (!file.exists()) {
                break;
            }
            timeStamp += 10L;
        }

        boolean isWriteToFileSuccess;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG ignores the quality of 100; compress reports failure by returning false rather
            // than by throwing.
            isWriteToFileSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            LogUtils.error("devuser", "保存二维码，关闭文件流出现异常", e);
            // An I/O error deletes the possibly partial file and returns null.
            file.delete();
            e.printStackTrace();
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (isWriteToFileSuccess) {
            Uri url = Uri.parse("file://" + file.getAbsolutePath());
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, url));

            return file;
        } else {
            LogUtils.error("devuser", "保存二维码，压缩bitmap失败");
            file.delete();
            return null;
        }
    }

    // 删除所有二维码文件
    private static void deleteQrFiles(Context context, File dir) {
        // 删除文件，并同时删除媒体库中对应的记录
        dir.listFiles(new RejectAllFileFilter());

        // listFiles returns null when dir is not a readable directory, and that case is skipped;
        // each accepted file is deleted from disk, along with its MediaStore row matched by
        // absolute path in the DATA column.
        File[] accepteFiles = dir.listFiles(new AlipayQrCodeFilter());
        if (accepteFiles != null && accepteFiles.length > 0) {

            ContentResolver mContentResolver = context.getContentResolver();

            String[] params = new String[1];
            for (File accepteFile : accepteFiles) {
                accepteFile.delete();
                params[0] = accepteFile.getAbsolutePath();
                mContentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", params);
            }
        }
    }
}
