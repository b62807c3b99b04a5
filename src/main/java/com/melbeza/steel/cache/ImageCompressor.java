/*
 * Shrinks an image file until its re-encoded size is at most 1 MiB, by decoding at ever larger
 * sample sizes and writing each attempt to one temporary file. compressImage picks the output
 * format from the extension, estimates a starting sample size with nextPowerOfTwo and loops
 * through saveBitmap. An unsupported extension, a failed decode or a failed write yields null.
 */
package com.melbeza.steel.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 将{@link Bitmap}压缩到给定大小以下。
 */
public class ImageCompressor {
    /**
     * 1 MiB (1,048,576 bytes), the limit checked after each save.
     */
    public static final int MAX_SIZE_BYTES = 1024 * 1024;

    public static File compressImage(File src, File temporaryDir) {
        String filename = src.getName();
        String fileExt = getFileExtension(filename);

        // A name without a dot, such as "photo", is rejected. The text after the last dot is the
        // extension, so "a.tar.JPG" gives "jpg" once lowered.
        if (fileExt == null) {
            return null;
        }
        fileExt = fileExt.toLowerCase(Locale.US);
        Bitmap.CompressFormat format;
        switch (fileExt) {
            case "jpeg":
            case "jpg":
                format = Bitmap.CompressFormat.JPEG;
                break;
            case "png":
                format = Bitmap.CompressFormat.PNG;
                break;
            case "webp":
                format = Bitmap.CompressFormat.WEBP;
                break;
            default:
                return null;
        }

        File ofile = null;
        try {
            // The temp file keeps the source extension and is overwritten on every attempt;
            // deleteOnExit removes it when the VM exits.
            ofile = File.createTempFile("cmp_", "." + fileExt, temporaryDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        ofile.deleteOnExit();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, which lowers decode memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // The pixel count shrinks with the square of the sample size, hence the square root of the
        // size ratio. For a 5 MiB file the ratio is 5, its square root is about 2.24, the ceiling
        // is 3 and the next power of two is 4, so decoding starts at a quarter of the width and
        // height.
        options.inSampleSize = nextPowerOfTwo((int) Math.ceil(Math.sqrt((double) src.length() / MAX_SIZE_BYTES)));
        String path = src.getPath();

        while (true) {
            Bitmap image;
            try {
                image = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                options.inSampleSize = options.inSampleSize << 1;
                continue;
            }

            if (image == null) {
                return null;
            }
            // Quality stays at 100, so only the sample size lowers the output size.
            if (!saveBitmap(image, format, 100, ofile)) {
                return null;
            }
            if (ofile.length() <= MAX_SIZE_BYTES) {
                return ofile;
            }

            // Each retry halves the width and height again, for example 4, then 8, then 16.
            options.inSampleSize = options.inSampleSize << 1;
        }
    }

    private static String getFileExtension(String filename) {
        int index = filename.lastIndexOf('.');
        if (index == -1) {
            return null;
        } else {
            return filename.substring(index + 1);
        }
    }

    /**
     * Returns false when the file can't be opened, compress reports failure or close throws. True
     * means the stream was written and closed.
     */
    private static boolean saveBitmap(Bitmap image, Bitmap.CompressFormat format, int quality, File ofile) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(ofile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(fos);
            if (!image.compress(format, quality, bos)) {
                return false;
            }
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Return the next power of two.
     * If the argument is already a power of 2 then it is returned unchanged.
     *
     * @param i Integer which will be rounded up to a power of two.
     * @return Next power of 2. Will return i if i is already a power of 2.
     */
    private static int nextPowerOfTwo(int i) {
        // Subtracting one first keeps exact powers unchanged, and the shifts copy the top set bit
        // into every lower bit. For example, 5 becomes 4 (100b), then 7 (111b), and 8 is returned;
        // 8 becomes 7 and 8 is returned.
        i -= 1;
        i |= i >> 1;
        i |= i >> 2;
        i |= i >> 4;
        i |= i >> 8;
        i |= i >> 16;
        return i + 1;
    }

}
