/*
 * Small Uri helpers that build a res-scheme Uri from a drawable id, read a scheme while tolerating
 * null, and parse a string with failures rethrown as UriParseException.
 */
package com.melbeza.steel.image.cache;

import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.melbeza.steel.image.exception.UriParseException;

public class UriUtils {

    /**
     * 获取资源Uri
     */
    public static Uri resourceUri(@DrawableRes int resourceId) {
        return new Uri.Builder().scheme("res").path(String.valueOf(resourceId)).build();
    }

    /**
     * 获取scheme
     */
    public static String getScheme(Uri uri) {
        // A null Uri yields null instead of throwing.
        return uri == null ? null : uri.getScheme();
    }

    /**
     * 解析url路径
     */
    public static Uri parseUri(String uriPath) {
        Uri uri = null;
        try {
            uri = Uri.parse(uriPath);
        } catch (Exception e) {
            e.printStackTrace();
            throw new UriParseException("uriPath is null", e.getCause());
        }
        return uri;
    }
}
