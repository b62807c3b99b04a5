/*
 * Runs on the UI thread after a failed download, logging the image URL and then loading that URL
 * straight into the callback's image view.
 */
package com.melbeza.steel.im.chat.adapter;

import com.melbeza.steel.libutils.utils.LogUtils;

class SetImageUriRunnable implements Runnable {
    final ImageLoadCallback callback;

    SetImageUriRunnable(ImageLoadCallback imageLoadCallback) {
        this.callback = imageLoadCallback;
    }

    @Override
    public void run() {
        LogUtils.log("xiaoming", "----image" + this.callback.imageUrl);
        ImageLoadCallback imageLoadCallback = this.callback;
        imageLoadCallback.imageView.setImageURI(imageLoadCallback.imageUrl);
    }
}
