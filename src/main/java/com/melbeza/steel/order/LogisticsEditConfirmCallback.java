/*
 * Holds the LogisticsEditActivity it was given, so the dialog's confirm button can end that
 * screen.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.CommonDialog;

/**
 * Dialog callback: confirming closes the activity, cancelling does nothing.
 */
class LogisticsEditConfirmCallback implements CommonDialog.ButtonListener {
    final LogisticsEditActivity activity;

    LogisticsEditConfirmCallback(LogisticsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        this.activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
