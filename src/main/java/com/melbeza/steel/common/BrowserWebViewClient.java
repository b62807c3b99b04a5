/*
 * Lets the WebView load ordinary web addresses itself and turns every other URL into an Intent for
 * the system. The navigation is consumed only when an activity was actually started.
 */
package com.melbeza.steel.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.util.Patterns;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

/**
 * 浏览器WebView客户端
 * 支持Intent Scheme URLs
 */
public class BrowserWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (Patterns.WEB_URL.matcher(url).matches()) {
            // http, https等url让webView自己处理
            return false;
        } else {
            Intent intent;
            try {
                // URI_INTENT_SCHEME parses intent: URIs into their action, data and extras. Any
                // other scheme becomes a plain view Intent for that URI.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException ex) {
                Log.w("Browser", "Bad URI " + url + ": " + ex.getMessage());
                // An unparseable URL is handed back to the WebView instead of being swallowed.
                return false;
            }
            // Clearing the component and selector stops the page from naming an explicit target,
            // so only activities that accept browsable links can resolve.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // 没有应用能处理该Intent
                return false;
            }
            return true;
        }
    }
}
