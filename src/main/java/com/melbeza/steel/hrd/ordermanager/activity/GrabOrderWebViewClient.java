/*
 * Drives a loading, content and error view trio from the WebView's page callbacks. onPageStarted
 * clears a per-load error flag. Each of the four error callbacks sets that flag and switches to
 * the error view. onPageFinished reveals the WebView and hides the loading view only if no error
 * was recorded for that load. Because onPageFinished still fires after a failed load, the flag is
 * what stops it from overwriting the error state.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GrabOrderWebViewClient extends WebViewClient {
    /**
     * Set by showErrorState and reset at the start of each page load, so one failed load does not
     * block the next successful one.
     */
    private boolean errorOccurred;
    final WebView webView;
    final View loadingView;
    final View errorView;
    final GrabOrderDetailActivityV2 activity;

    GrabOrderWebViewClient(GrabOrderDetailActivityV2 activity, WebView webView,
                           View loadingView, View errorView) {
        this.activity = activity;
        this.webView = webView;
        this.loadingView = loadingView;
        this.errorView = errorView;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        // Clearing here rather than in onPageFinished lets errors that arrive mid-load survive
        // until the finish callback checks them.
        errorOccurred = false;
    }

    @Override
    public void onPageFinished(WebView view, String s) {
        if (errorOccurred) {
            return;
        }
        webView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // The request-based error callback only exists from API level M; the four-argument
        // overload below covers the older path, and both end in the same error state.
        showErrorState();
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        showErrorState();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The default WebViewClient handling cancels the load on an SSL error, so the page is
        // treated as failed.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        showErrorState();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        showErrorState();
    }

    private void showErrorState() {
        errorOccurred = true;
        // INVISIBLE rather than GONE keeps the WebView's layout space while the error view is
        // shown over the same area.
        webView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
