/*
 * Classifies file types as image or video by extension, and tells GIF files apart by reading their
 * first bytes.
 */
package com.melbeza.steel.photoalbum.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PhotoFileUtils {
    /**
     * 判断文件是否为gif。
     * @param path 文件本地全路径
     * @return 是否为gif
     */
    public static boolean isGif(String path){
        // Reads up to 10 bytes and tests the first three; a missing or unreadable file gives false
        // through the IOException branch, and in a file shorter than three bytes the unread
        // entries stay 0 and fail the test.
        try {
            File f = new File(path);
            FileInputStream fs = new FileInputStream(f);
            byte[] b = new byte[10];
            fs.read(b);
            String type = detectFormat(b);
            fs.close();
            if("GIF".equals(type)){
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否为图片格式（根据扩展名判断）
     */
    public static boolean isImageExtension(String extension) {
        // 过滤非图片文件
        return "jpg".equalsIgnoreCase(extension) || "jpeg".equalsIgnoreCase(extension) ||
                "png".equalsIgnoreCase(extension) || "gif".equalsIgnoreCase(extension) ||
                "bmp".equalsIgnoreCase(extension) || "webp".equalsIgnoreCase(extension);
    }

    /** 文件类型（扩展名）是否为图片 */
    public static boolean isImage(String fileType) {
        // Same six-extension test as isImageExtension; isImageType and isImageFile are identical
        // aliases.
        return isImageExtension(fileType);
    }

    public static boolean isImageType(String fileType) {
        return isImageExtension(fileType);
    }

    public static boolean isImageFile(String fileType) {
        return isImageExtension(fileType);
    }

    /** 文件类型（扩展名）是否为视频 */
    public static boolean isVideoType(String fileType) {
        // The test ignores case and expects no leading dot, so "MP4" matches but ".mp4" does not,
        // and null gives false.
        return "mp4".equalsIgnoreCase(fileType) || "3gp".equalsIgnoreCase(fileType) ||
                "mov".equalsIgnoreCase(fileType) || "avi".equalsIgnoreCase(fileType) ||
                "mkv".equalsIgnoreCase(fileType);
    }

    /**
     * Returns "GIF" only when the first three bytes match the fixed signature tested here, and an
     * empty string otherwise; the array needs at least three entries.
     */
    private static String detectFormat(byte[] bytes) {
        if (bytes[0] == 0x47 && bytes[1] == 0x49
                && bytes[2] == 0x46) {
            return "GIF";
        }
        return "";
    }
}
