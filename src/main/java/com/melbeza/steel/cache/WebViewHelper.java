/*
 * Loads URLs into a WebView, and for hosts under DOMAIN posts a form with a login token and the
 * target URL to FREEWAP_URL instead of loading the page directly. Without a login key, or for any
 * other host, the URL is loaded as is. A JsBridge can also be registered on a WebView under the
 * name melbezaJs.
 */
package com.melbeza.steel.cache;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.IMSysUtil;
import com.melbeza.steel.common.JsBridge;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.libutils.utils.AccountHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public class WebViewHelper {
    public static final String DOMAIN = "mall.example";
    public static final String DOMAIN_SUFFIX = "." + DOMAIN;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static byte[] buildTokenBody(String url) {
        String sig = buildSignature();
        if (sig == null) {
            return null;
        }

        try {
            String utf8 = UTF8.name();
            // Both values are URL-encoded as form fields, giving token=...&targetUrl=... as UTF-8
            // bytes.
            String body = "token=" + URLEncoder.encode(sig, utf8) + "&targetUrl=" + URLEncoder.encode(url, utf8);
            return body.getBytes(UTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void loadUrlWithToken(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (isOwnHost(host)) {
            byte[] tokenInfo = buildTokenBody(url);
            if (tokenInfo == null) {
                webView.loadUrl(url);
                return;
            }
            webView.postUrl(ApiEndpoints.FREEWAP_URL, tokenInfo);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Matches DOMAIN itself or any subdomain, ignoring case; the leading dot in DOMAIN_SUFFIX
     * stops a host that merely ends with the same letters from matching. A null host, as from a
     * URL without one, gives false.
     */
    public static boolean isOwnHost(String host) {
        return (host != null) && (host.equalsIgnoreCase(DOMAIN) || host.toLowerCase().endsWith(DOMAIN_SUFFIX));
    }

    // 将服务器时间与登录凭证逐字符交错拼接
    private static String buildSignature() {
        IMAccount account = IMAccount.getInstance();
        String timestamp = Long.toString(account.getServerTime());
        String loginKey = AccountHelper.getInstance(IMSysUtil.sAppContext).getLoginKey();
        if (TextUtils.isEmpty(loginKey)) {
            return null;
        }

        // loginKey must be at least as long as timestamp or charAt and substring throw; for
        // example, timestamp 123 and key abcde give 1a2b3cde.
        int length = timestamp.length();
        StringBuilder sb = new StringBuilder(length + loginKey.length());
        for (int i = 0; i < length; ++i) {
            char c = timestamp.charAt(i);
            sb.append(c);
            sb.append(loginKey.charAt(i));
        }
        sb.append(loginKey.substring(length));
        return sb.toString();
    }

    public static void attachDefaultJsBridge(WebView webView) {
        JsBridge jsBridge = new JsBridge(webView.getContext());
        attachJsBridge(webView, jsBridge);
    }

    public static void attachJsBridge(WebView webView, JsBridge jsBridge) {
        webView.addJavascriptInterface(jsBridge, "melbezaJs");
    }
}
