/*
 * Runs on the UI thread after a successful download and hands the file's absolute path, the target
 * view, the width and height from the captured layout params, and the image type to the adapter's
 * showLocalImage.
 */
package com.melbeza.steel.im.chat.adapter;

import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

class ShowImageRunnable implements Runnable {
    final ImageLoadCallback callback;
    final File file;

    ShowImageRunnable(ImageLoadCallback imageLoadCallback, File file) {
        this.callback = imageLoadCallback;
        this.file = file;
    }

    @Override
    public void run() {
        MessageAdapter messageAdapter = this.callback.adapter;
        String absolutePath = this.file.getAbsolutePath();
        ImageLoadCallback imageLoadCallback = this.callback;
        SimpleDraweeView simpleDraweeView = imageLoadCallback.imageView;
        // Layout params captured when the download was requested, not re-read from the view.
        ViewGroup.LayoutParams layoutParams = imageLoadCallback.layoutParams;
        messageAdapter.showLocalImage(absolutePath, simpleDraweeView, layoutParams.width, layoutParams.height, imageLoadCallback.imageType);
    }
}
