package com.melbeza.steel.im.web;

import android.content.DialogInterface;

/**
 * The image menu was closed: the task ends.
 */
class ImageMenuCancelListener implements DialogInterface.OnDismissListener {
    final WebViewActivity activity;
    final WebViewActivity.ImageMenuTask task;

    ImageMenuCancelListener(WebViewActivity activity, WebViewActivity.ImageMenuTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        task.state = WebViewActivity.ImageMenuTask.STATE_CANCELLED;
        task.cancelCall();
        if (activity.pendingImageTask == task) {
            activity.pendingImageTask = null;
        }
    }
}
