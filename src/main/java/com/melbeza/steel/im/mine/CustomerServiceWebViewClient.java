/*
 * Intercepts link loads in the customer service page's WebView. A web URL whose appopenstyle query
 * parameter equals bottomin opens in a separate WebViewActivity, and returning true consumes the
 * load. Any other URL falls through to the default WebViewClient handling.
 */
package com.melbeza.steel.im.mine;

import android.net.Uri;
import android.util.Patterns;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melbeza.steel.im.web.WebViewActivity;

class CustomerServiceWebViewClient extends WebViewClient {
    final CustomerServiceActivity activity;

    CustomerServiceWebViewClient(CustomerServiceActivity customerServiceActivity) {
        activity = customerServiceActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (Patterns.WEB_URL.matcher(url).matches()) {
            Uri uri = Uri.parse(url);
            if (uri != null && "bottomin".equals(uri.getQueryParameter("appopenstyle"))) {
                WebViewActivity.startWebViewActivity(this.activity, url);
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
