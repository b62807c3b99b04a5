package com.melbeza.steel.im.web;

/**
 * Shows a toast from a background thread.
 */
class ToastRunnable implements Runnable {
    final WebViewActivity activity;
    final String msg;

    ToastRunnable(WebViewActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        activity.showToast(msg);
    }
}
