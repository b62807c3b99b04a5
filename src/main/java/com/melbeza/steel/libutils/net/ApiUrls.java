/*
 * Builds the app's endpoint URLs once, at class load, from the environment named by
 * UrlConfig.releaseType, which falls back to ENV_OFFICIAL when null or empty. initHosts picks a
 * resource host and a second host for that environment. resUrl and buildUrl then prefix each path
 * with one of these hosts. Outside the official and pre-release environments, paths accepted by
 * UrlConfig.isAllowedPath go to a fixed test host instead.
 */
package com.melbeza.steel.libutils.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melbeza.steel.libutils.business.UrlConfig;

public class ApiUrls {
    /**
     * 开发环境的常量
     */
    public static final String ENV_DEV = "dev";
    /**
     * 内部测试环境的常量
     */
    public static final String ENV_TEST_IN = "test-in";
    /**
     * 预发布环境的常量
     */
    public static final String ENV_PRE = "";
    /**
     * 线上环境的常量
     */
    public static final String ENV_OFFICIAL = "official";
    /**
     * 环境标识
     */
    public static String env = TextUtils.isEmpty(UrlConfig.releaseType) ? ENV_OFFICIAL : UrlConfig.releaseType;

    private static String resHost;
    private static String goHost;

    static {
        initHosts();
    }

    public static final String PUT_SECURITY_URL = resUrl("/app/putSecurity");
    public static final String GET_SECURITY_URL = resUrl("/app/getSecurity");
    public static final String COPY_URL = resUrl("/app/copy");
    public static final String SUPPORT_LIST_URL = resUrl("/app/preview/supportList");
    public static final String PREVIEW_URL = resUrl("/app/preview/get");
    /**
     * Alias of PREVIEW_URL, holding the same string.
     */
    public static final String FILE_PREVIEW = PREVIEW_URL;

    public static final String QUOTE_VIEW_URL = buildUrl("/hrdapi/app/quote/file/view");

    private static void initHosts() {
        // The dev and in-house test environments share one pair of test hosts; any unrecognised
        // env value falls through to the production hosts.
        if (ENV_DEV.equals(env) || ENV_TEST_IN.equals(env)) {
            resHost = "https://res-comm.app.example";
            goHost = "https://go-test.app.example";
        } else if (ENV_PRE.equals(env)) {
            resHost = "https://res-pre.app.example";
            goHost = "https://go-pre.app.example";
        } else {
            resHost = "https://res.app.example";
            goHost = "https://go.app.example";
        }
    }

    private static String resUrl(String uri) {
        if (ENV_OFFICIAL.equals(env) || ENV_PRE.equals(env)) {
            return resHost + uri;
        } else if (UrlConfig.isAllowedPath(uri)) {
            return "https://res-test.app.example" + uri;
        }
        return resHost + uri;
    }

    private static String buildUrl(String uri) {
        return buildUrl(goHost, "https://go-test.app.example", uri);
    }

    @NonNull
    private static String buildUrl(String host, String hostTest, String uri) {
        if (ENV_OFFICIAL.equals(env) || ENV_PRE.equals(env)) {
            return host + uri;
        } else if (UrlConfig.isAllowedPath(uri)) {
            return hostTest + uri;
        }
        return host + uri;
    }
}
