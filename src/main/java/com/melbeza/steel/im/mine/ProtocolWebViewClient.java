/*
 * Web client for the protocol page that keeps default URL loading and cancels loads with
 * certificate errors. It dismisses the activity's loading dialog when a page finishes or a load
 * error arrives. It shares loadingHidden with ProtocolChromeClient, so after an error the progress
 * handler stops trying to dismiss.
 */
package com.melbeza.steel.im.mine;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient {
    final ProtocolActivity activity;

    ProtocolWebViewClient(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Reject pages whose certificate fails validation
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Skipped while the activity is finishing; unlike the error path, this one leaves
        // loadingHidden unchanged.
        if (!this.activity.isFinishing()) {
            this.activity.loadingHelper.dismissDialog();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (!this.activity.isFinishing()) {
            this.activity.loadingHelper.dismissDialog();
            this.activity.loadingHidden = true;
        }
    }
}
