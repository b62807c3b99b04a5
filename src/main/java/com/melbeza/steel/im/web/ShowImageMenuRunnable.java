package com.melbeza.steel.im.web;

import com.melbeza.steel.libutils.utils.MainHandler;

/**
 * Shows the image menu on the main thread once the QR check is done, unless the timeout has
 * already shown it or the task was cancelled.
 */
class ShowImageMenuRunnable implements Runnable {
    final WebViewActivity activity;
    final WebViewActivity.ImageMenuTask task;
    final String qrcodeText;
    final String imageUrl;

    ShowImageMenuRunnable(WebViewActivity activity, WebViewActivity.ImageMenuTask task, String qrcodeText, String imageUrl) {
        this.activity = activity;
        this.task = task;
        this.qrcodeText = qrcodeText;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        if (task.isCancelled() || task.isMenuShown()) {
            return;
        }
        if (task.timeoutRunnable != null) {
            MainHandler.get().removeCallbacks(task.timeoutRunnable);
        }
        activity.showImageActionMenu(task, imageUrl, qrcodeText);
    }
}
