/*
 * Web view client for the seller point fragment that opens links carrying the query parameter
 * appopenstyle=bottomin in a separate in-app web activity.
 */
package com.melbeza.steel.home;

import android.net.Uri;
import android.util.Patterns;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melbeza.steel.im.web.WebViewActivity;

class BottomInWebViewClient extends WebViewClient {
    final SellerPointFragment owner;

    BottomInWebViewClient(SellerPointFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // appopenstyle为bottomin时，应用内弹出。
        boolean isNetUrl = Patterns.WEB_URL.matcher(url).matches();
        Uri uri;
        // Only strings matching the web URL pattern are parsed. For example, a link ending in
        // ?appopenstyle=bottomin is handed to WebViewActivity and true is returned. Any other link
        // goes to the default handling.
        if (isNetUrl && null != (uri = Uri.parse(url)) &&
                "bottomin".equals(uri.getQueryParameter("appopenstyle"))) {
            WebViewActivity.startWebViewActivity(owner.getActivity(), url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
