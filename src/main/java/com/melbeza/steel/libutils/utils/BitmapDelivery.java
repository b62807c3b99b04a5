/*
 * Runnable that hands one decoded bitmap, possibly null, to the download task's listener;
 * DownloadTask posts it through MainHandler.
 */
package com.melbeza.steel.libutils.utils;

import android.graphics.Bitmap;

class BitmapDelivery implements Runnable {

    final DownloadTask task;
    final Bitmap bitmap;

    BitmapDelivery(DownloadTask task, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.listener.onSuccess(bitmap);
    }
}
