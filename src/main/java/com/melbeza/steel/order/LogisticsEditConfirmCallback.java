package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.CommonDialog;

/**
 * Dialog callback: confirming runs access$5000 on the activity, cancelling does nothing.
 */
class LogisticsEditConfirmCallback implements CommonDialog.ButtonListener {
    final LogisticsEditActivity activity;

    LogisticsEditConfirmCallback(LogisticsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        LogisticsEditActivity.access$5000(this.activity);
    }

    @Override
    public void onCancel() {

    }
}
