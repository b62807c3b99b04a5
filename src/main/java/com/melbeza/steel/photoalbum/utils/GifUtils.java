package com.melbeza.steel.photoalbum.utils;

import com.melbeza.steel.photoalbum.util.PhotoFileUtils;

/**
 * 按文件类型（扩展名）判断，与 PhotoFileUtils 相同
 */
public class GifUtils {

    public static boolean isImage(String fileType) {
        return PhotoFileUtils.isImage(fileType);
    }

    public static boolean isImageType(String fileType) {
        return PhotoFileUtils.isImageType(fileType);
    }
}
