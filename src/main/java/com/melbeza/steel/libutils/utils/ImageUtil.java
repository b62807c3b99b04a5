package com.melbeza.steel.libutils.utils;

import java.io.File;
import java.io.IOException;

/**
 * 图片压缩与类型判断，由 ImageUtils 实现
 */
public class ImageUtil {

    public static String compress(File source, String destFile, int scale, int size) {
        return ImageUtils.compressImage(source, destFile, scale, size);
    }

    /** 按文件内容判断的图片扩展名，读不出时为 "" */
    public static String getFileType(File file) {
        try {
            return ImageUtils.getImageExtension(file);
        } catch (IOException e) {
            return "";
        }
    }
}
