/*
 * Web client for ProtocolActivity that closes its progress dialog when a page finishes or fails.
 * On a load error it also marks the activity's loadFailed flag. Navigation keeps the WebView's
 * default handling, and every SSL error cancels the load.
 */
package com.melbeza.steel.account;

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
        // Returns the default result, so links keep the WebView's own navigation handling.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Skipped while the activity is finishing, so the dialog is not touched during teardown.
        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
            activity.loadFailed = true;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancels the request for any SSL error, so a page with a certificate problem is not
        // loaded.
        handler.cancel();
    }
}
