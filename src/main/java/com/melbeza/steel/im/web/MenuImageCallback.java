package com.melbeza.steel.im.web;

import android.graphics.Bitmap;
import android.webkit.ValueCallback;

/**
 * The long-pressed image arrived (or null): look for a QR code in it, then show the menu.
 */
class MenuImageCallback implements ValueCallback<Bitmap> {
    final WebViewActivity activity;
    final WebViewActivity.ImageMenuTask task;
    final String imageUrl;

    MenuImageCallback(WebViewActivity activity, WebViewActivity.ImageMenuTask task, String imageUrl) {
        this.activity = activity;
        this.task = task;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onReceiveValue(Bitmap bitmap) {
        activity.decodeQrAndShowMenu(bitmap, task, imageUrl);
    }
}
