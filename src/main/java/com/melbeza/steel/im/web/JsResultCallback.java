package com.melbeza.steel.im.web;

import android.webkit.ValueCallback;

import com.melbeza.steel.im.adapter.ShareMenuAdapter;

/**
 * The type JsResultCallback.
 */
class JsResultCallback implements ValueCallback<String> {

    final WebViewActivity activity;

    final ShareMenuAdapter.ShareType request;

    /**
     * Instantiates a new Js result callback.
     *
     * @param activity the activity
     * @param request  the request
     */
    JsResultCallback(WebViewActivity activity, ShareMenuAdapter.ShareType request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onReceiveValue(String s) {
        // Only a quoted value longer than two characters is unescaped. Null, an empty pair of
        // quotes and unquoted values pass through unchanged.
        if (s != null && s.length() > 2 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
            s = WebViewActivity.unescapeJson(s);
        }
        activity.shareWithJsonModel(request, s);
    }
}
