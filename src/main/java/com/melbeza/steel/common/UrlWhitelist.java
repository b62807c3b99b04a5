/*
 * Decides whether a URL is allowed for external jump by comparing only its scheme, authority and
 * path against a fixed set. Query parameters and fragments are ignored, so any parameters may
 * follow an allowed prefix.
 */
package com.melbeza.steel.common;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;

public class UrlWhitelist {
    // 允许外部跳转的URL白名单，URL分两部分，第一部分是不变的，用来做白名单校验；第二部分用来传递参数
    private static final String[] URLS = {
            "melbeza://hrd/create_direct_demand", "melbeza://hrd/quoteseeksearchlist",
            "melbeza://hrd/searchgoods", "melbeza://hrd/creditpay", "melbeza://hrd/payinfo",
            "melbeza://hrd/quotedcompanies", "melbeza://hrd/openurl", "melbeza://hrd/sellerdetail",
            "melbeza://hrd/quoteddetail", "melbeza://hrd/auth", "melbeza://hrd/demandsubmit",
            "melbeza://hrd/chat", "melbeza://hrd/orderinvoice", "melbeza://hrd/repaymentInfo",
            "melbeza://hrd/quoteremind", "melbeza://hrd/delaySuccess", "melbeza://hrd/modify_company_display_name",
            "melbeza://hrd/openbrowser", "melbeza://hrd/lockOrder", "melbeza://hrd/quoteequity", "melbeza://hrd/quoteequityhistory",
            "melbeza://action/supplier_details_map", "melbeza://action/chat", "melbeza://action/create_demand",
            "melbeza://action/share", "melbeza://action/partnerFlag", "melbeza://action/about_zhima_credit",
            "wuageseller://hrd/buylist", "wuageseller://hrd/detail", "wuageseller://hrd/quoteddetail",
            "wuageseller://hrd/demandsubmit",
            "melbeza://hrd/goodsdetail", "melbeza://hrd/openrn"
    };

    /**
     * Built once in the static block for constant-time lookups by exact string.
     */
    private static final HashSet<String> whitelistSet;
    static {
        whitelistSet = new HashSet<>();
        whitelistSet.addAll(Arrays.asList(URLS));
    }

    /**
     * 是否是白名单的URL
     * @param url 要判断的URL
     * @return 是否在白名单中
     */
    public static boolean isWhitelisted(String url) {
        if (url == null) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = new Uri.Builder();
            uri = builder.scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPath()).build();
            String requestUrl = uri.toString();
            return whitelistSet.contains(requestUrl);
        } catch (Exception e) {
            return false;
        }
    }
}
