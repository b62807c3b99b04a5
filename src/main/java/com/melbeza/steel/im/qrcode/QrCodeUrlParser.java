/*
 * Pulls a user ID or a demand ID out of scanned URLs by matching fixed prefixes, and builds the
 * user URL that getUserIdFromUrl reads back.
 */
package com.melbeza.steel.im.qrcode;

import android.net.Uri;

import java.util.regex.Pattern;

/**
 * 解析二维码url
 */
public class QrCodeUrlParser {
    private static final String USER_URL_PREFIX = "https://www.shop.example/u/";
    private static final String DEMAND_DETAIL_URL_PREFIX = "https://m.shop.example/go/purchase/api/h5/demand/detail?";
    private static final String DEMAND_ID_PARAM = "demandId";
    private static final Pattern ALPHANUMERIC_PATTERN = Pattern.compile("^[a-zA-Z\\d]+$");
    /**
     * 获取单据ID
     */
    static String getDemandIdFromUrl(String url) {

        // This is a plain prefix match, and the ID comes from the demandId query parameter, so a
        // matching URL without that parameter yields null.
        if (url.startsWith(DEMAND_DETAIL_URL_PREFIX)) {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter(DEMAND_ID_PARAM);
        }
        return null;
    }

    /**
     * 获取用户ID
     */
    public static String getUserIdFromUrl(String url) {
        if (url != null && url.startsWith(USER_URL_PREFIX)) {
            String possibleUserId = url.substring(USER_URL_PREFIX.length());
            // Only a non-empty tail of letters and digits counts, so a URL ending right after
            // "/u/", or with a tail like "ab/c", returns null.
            if (ALPHANUMERIC_PATTERN.matcher(possibleUserId).matches()) {
                return possibleUserId;
            }
        }
        return null;
    }

    /**
     * 根据用户ID获取二维码URL
     */
    public static String buildUserUrl(String userId) {
        return USER_URL_PREFIX + userId;
    }
}
