/*
 * Whenever the dialog it is attached to is dismissed, for any reason, this cancels the activity's
 * pending loginCall.
 */
package com.melbeza.steel.im.login;

import android.content.DialogInterface;

/**
 * 对话框关闭时取消未完成的请求
 */
class CancelRequestOnDismissListener implements DialogInterface.OnDismissListener {
    final GuideActivity activity;

    CancelRequestOnDismissListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Skips when no call is set or it is already cancelled.
        if (activity.loginCall != null && !activity.loginCall.isCanceled()) {
            activity.loginCall.cancel();
        }
    }
}
