/*
 * String and Uri helpers for the app's URLs: building a Uri from parts, adding a missing https
 * scheme and escaping spaces, appending an image-resize query to make 120×120 thumbnails, merging
 * extra query parameters into a URL and parsing a query string into a Bundle. Every method is
 * static and independent of the others' state. toThumbnailUrl and its safe variant go through
 * appendQuery, while getFullUrl and getImageUrl both delegate to ensureHttps.
 */
package com.melbeza.steel.libutils.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlUtils {

    public static final String RESIZE_W_120 = "w_120";

    public static final String OSS_PROCESS_PREFIX = "x-oss-process=image/resize,m_fixed,";

    public static final String RESIZE_120_BOTH = "h_120,w_120";

    /**
     * Paths are appended in list order, each encoded by the builder. A null list or Bundle is
     * skipped, and a null value becomes an empty parameter while other values use String.valueOf.
     */
    public static Uri buildUri(String scheme, String authority, List<String> paths, Bundle params) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme);
        builder.authority(authority);
        if (paths != null) {
            for (String path : paths) {
                builder.appendPath(path);
            }
        }

        if (params != null) {
            for (String key : params.keySet()) {
                Object obj = params.get(key);
                if (obj == null) {
                    obj = "";
                }
                builder.appendQueryParameter(key, String.valueOf(obj));
            }
        }

        return builder.build();
    }

    public static String ensureHttps(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("https:") && !url.startsWith("http:")) {
            url = "https:" + url;
        }
        return url == null ? url : url.replaceAll(" ", "%20");
    }

    public static String toThumbnailUrl(String imageUrl) {
        String resizeParams = OSS_PROCESS_PREFIX + RESIZE_120_BOTH;
        return appendQuery(resizeParams, imageUrl);
    }

    /**
     * Unlike toThumbnailUrl, escapes spaces to %20 before appending the resize query.
     */
    public static String toThumbnailUrlSafe(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        imageUrl = imageUrl.replaceAll(" ", "%20");
        String resizeParams = OSS_PROCESS_PREFIX + RESIZE_120_BOTH;
        return appendQuery(resizeParams, imageUrl);
    }

    public static boolean isHierarchicalUri(Uri uri) {
        return uri != null && uri.isHierarchical();
    }

    public static String appendQuery(String query, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                if (!url.startsWith("//")) {
                    url = "https://" + url;
                } else {
                    url = "https:" + url;
                }
            }
            if (!url.contains("?")) {
                url = url + "?" + query;
            } else {
                url = url + "&" + query;
            }
        }
        return url;
    }

    /**
     * Splits on "&" and then "=", URL-decodes key and value, and skips pairs without a value.
     * "a=1=2" keeps only "1", later duplicates overwrite earlier ones, and a null query gives an
     * empty Bundle.
     */
    public static Bundle parseQueryToBundle(String query) {

        String[] pairs;
        Bundle data = new Bundle();

        if (query != null) {
            pairs = query.split("&");
            String[] items;
            try {
                for (String item : pairs) {
                    items = item.split("=");
                    if (items == null || items.length < 2) {
                        continue;
                    }
                    data.putString(URLDecoder.decode(items[0]), URLDecoder.decode(items[1]));
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                return new Bundle();
            }
        }

        return data;
    }

    /**
     * 拼接url参数，例如：
     * url，http://www.site.example/index.html?name=abc
     * params：{"key":123}
     * 结果：http://www.site.example/index.html?name=abc&key=123
     */
    public static String mergeQueryParams(String url, HashMap<String, String> params) {
        // Empty input, or a non-hierarchical one such as "mailto:x", gives null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return null;
        }

        // Copy of the existing query keyed by name; getQueryParameter keeps only the first value
        // of a repeated key.
        Map<String, String> values = new HashMap<>();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme())
                .authority(uri.getAuthority())
                .path(uri.getPath())
                .fragment(uri.getFragment());

        for (String key : uri.getQueryParameterNames()) {
            values.put(key, uri.getQueryParameter(key));
        }

        // Entries in params replace same-named existing ones; params must not be null.
        for (String key : params.keySet()) {
            values.put(key, params.get(key));
        }

        // HashMap iteration decides the output order, which may differ from the order in the input
        // URL.
        for (String key : values.keySet()) {
            builder.appendQueryParameter(key, values.get(key));
        }

        return builder.toString();
    }

    public static Bundle parseQuery(String query) {
        return parseQueryToBundle(query);
    }

    /** 补全协议头的完整地址 */
    public static String getFullUrl(String url) {
        return ensureHttps(url);
    }

    public static String getImageUrl(String url) {
        return ensureHttps(url);
    }
}
