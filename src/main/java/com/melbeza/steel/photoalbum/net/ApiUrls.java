/*
 * Picks the message and go API hosts from the release channel once, when the class loads, and
 * builds the album endpoint URLs from them. An empty UrlConfig.releaseType means "official". dev
 * and test-in get test hosts, pre gets pre-release hosts, and any other value gets production
 * hosts. Changing channel later does not rebuild the URLs.
 */
package com.melbeza.steel.photoalbum.net;

import android.text.TextUtils;

import com.melbeza.steel.libutils.business.UrlConfig;

/**
 * 相册模块域名
 */
public class ApiUrls {
    public static final String updateAvatarUrl;
    public static final String productUrls;
    public static String ossTokenUrl;
    private static String messageHost;
    private static String messageHostAlt;
    private static String goHost;
    /**
     * Declared above the static block so its initializer runs first; initHosts and the builders
     * read it.
     */
    public static String channel = TextUtils.isEmpty(UrlConfig.releaseType) ? "official" : UrlConfig.releaseType;

    static {
        initHosts();
        updateAvatarUrl = buildMessageUrl("/app/updateavatar");
        productUrls = buildGoUrl("/hrdapi/demand/product/urls/get");
        ossTokenUrl = buildAltMessageUrl("/app/getosstoken");
    }

    private static void initHosts() {
        if ("dev".equals(channel) || "test-in".equals(channel)) {
            messageHost = "https://message-comm.example";
            messageHostAlt = "https://message-comm.example";
            goHost = "https://go-test.example";
        } else if ("pre".equals(channel)) {
            messageHost = "https://message-pre.example";
            messageHostAlt = "https://message-pre.example";
            goHost = "https://go-pre.example";
        } else {
            messageHost = "https://message.example";
            goHost = "https://go.example";
            messageHostAlt = "https://message.example";
        }
    }

    /**
     * Official and pre channels always use the chosen host. Other channels send a path that
     * UrlConfig.isAllowedPath accepts to a fixed test host and every other path to the chosen
     * host. So channel "beta" gets production hosts from initHosts, yet an allowed path still goes
     * to test. The alt and go builders below apply the same rule with their own hosts.
     */
    private static String buildMessageUrl(String path) {
        if ("official".equals(channel) || "pre".equals(channel)) {
            return messageHost + path;
        }
        if (UrlConfig.isAllowedPath(path)) {
            return "https://message-comm.example" + path;
        }
        return messageHost + path;
    }

    private static String buildAltMessageUrl(String path) {
        if ("official".equals(channel) || "pre".equals(channel)) {
            return messageHostAlt + path;
        }
        if (UrlConfig.isAllowedPath(path)) {
            return "https://message-comm.example" + path;
        }
        return messageHostAlt + path;
    }

    private static String buildGoUrl(String path) {
        if ("official".equals(channel) || "pre".equals(channel)) {
            return goHost + path;
        }
        if (UrlConfig.isAllowedPath(path)) {
            return "https://go-test.example" + path;
        }
        return goHost + path;
    }
}
