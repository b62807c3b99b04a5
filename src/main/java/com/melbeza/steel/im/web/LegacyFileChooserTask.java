package com.melbeza.steel.im.web;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * File pick for pages on WebView before Android 5 (openFileChooser): one Uri.
 */
class LegacyFileChooserTask extends FileChooserTask {
    private ValueCallback<Uri> callback;

    LegacyFileChooserTask(WebViewActivity activity, int requestCode) {
        super(activity, requestCode);
    }

    void open(ValueCallback<Uri> uploadFile, String accept, String capture) {
        this.callback = uploadFile;
        startPicker(accept);
    }

    @Override
    void deliver(Uri uri) {
        if (callback != null) {
            callback.onReceiveValue(uri);
        }
    }
}
