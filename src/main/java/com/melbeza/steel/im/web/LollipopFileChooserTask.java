package com.melbeza.steel.im.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * File pick for pages on Android 5 and later (onShowFileChooser): an array, null when cancelled.
 */
class LollipopFileChooserTask extends FileChooserTask {
    private ValueCallback<Uri[]> callback;

    LollipopFileChooserTask(WebViewActivity activity, int requestCode) {
        super(activity, requestCode);
    }

    void open(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        this.callback = filePathCallback;
        String[] types = params == null ? null : params.getAcceptTypes();
        startPicker(types != null && types.length > 0 ? types[0] : null);
    }

    @Override
    void deliver(Uri uri) {
        if (callback != null) {
            callback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        }
    }
}
