/*
 * Dialog dismiss listener that releases the stored WebView through WebViewUtils.release whenever
 * that dialog closes, whether it was cancelled or dismissed directly.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.melbeza.steel.libutils.utils.WebViewUtils;

/**
 * dialog的关闭监听
 */
class WebViewDismissListener implements DialogInterface.OnDismissListener {
    final GrabOrderDetailActivityV2 owner;
    final WebView webView;

    WebViewDismissListener(GrabOrderDetailActivityV2 owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WebViewUtils.release(webView);
    }
}
