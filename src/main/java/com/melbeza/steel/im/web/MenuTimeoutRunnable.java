package com.melbeza.steel.im.web;

/**
 * The image took longer than a second: the menu is shown without the QR code entry.
 */
class MenuTimeoutRunnable implements Runnable {
    final WebViewActivity activity;
    final WebViewActivity.ImageMenuTask task;
    final String imageUrl;

    MenuTimeoutRunnable(WebViewActivity activity, WebViewActivity.ImageMenuTask task, String imageUrl) {
        this.activity = activity;
        this.task = task;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        if (!task.isCancelled() && !task.isMenuShown()) {
            activity.showImageActionMenu(task, imageUrl, null);
        }
    }
}
