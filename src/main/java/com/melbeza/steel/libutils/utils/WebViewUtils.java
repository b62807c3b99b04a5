package com.melbeza.steel.libutils.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 页面关闭时释放 WebView
 */
public class WebViewUtils {

    /** 停止加载并清空内容 */
    public static void release(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearHistory();
    }

    /** 从父布局移除并销毁 */
    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        release(webView);
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
