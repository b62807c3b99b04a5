/*
 * On click, hides the loading view, shows the content view and loads the URL given at construction
 * into the WebView. Every click reloads that same URL.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;
import android.webkit.WebView;

class UrlLoadClickListener implements View.OnClickListener {
    final GrabOrderDetailActivityV2 activity;
    final View loadingView;
    final View contentView;
    final WebView webView;
    final String url;

    UrlLoadClickListener(GrabOrderDetailActivityV2 activity, View loadingView, View contentView, WebView webView, String url) {
        this.activity = activity;
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }
}
