/*
 * Turns a network result into page loading for WebViewActivity: a returned URL is recorded and
 * loaded into its WebView, while a failure shows the activity's error page.
 */
package com.melbeza.steel.im.web;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.BaseModelIMCallback;

/**
 * The type UrlRequestCallback.
 */
class UrlRequestCallback extends BaseModelIMCallback<BaseModelIM<String>, String> {

    final WebViewActivity activity;

    /**
     * Instantiates a new Url request callback.
     *
     * @param activity the activity
     */
    UrlRequestCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        activity.titlebar.setStatus(0);
        // Stored before loading so currentUrl matches the page being requested.
        activity.currentUrl = url;
        activity.webView.loadUrl(url);
    }

    @Override
    public void onFail(String error) {
        activity.showErrorPage();
    }

}
