package com.melbeza.steel.libutils.utils;

import android.net.Uri;
import android.os.Bundle;

/**
 * 文件地址的补全与解析，由 UrlUtils 实现
 */
public class FileUriUtils {

    public static String getImageUrl(String url) {
        return UrlUtils.getImageUrl(url);
    }

    public static Uri getUri(String url) {
        return Uri.parse(UrlUtils.getFullUrl(url));
    }

    public static Bundle parseQuery(String query) {
        return UrlUtils.parseQuery(query);
    }
}
