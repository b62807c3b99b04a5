package com.melbeza.steel.photoalbum.util;

/**
 * 按文件类型（扩展名）判断，与 PhotoFileUtils 相同
 */
public class PhotoFileTypeUtils {

    public static boolean isImage(String fileType) {
        return PhotoFileUtils.isImage(fileType);
    }
}
