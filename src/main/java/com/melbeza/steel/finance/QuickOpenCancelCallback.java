/*
 * Dialog listener for QuickOpenCreditBuyingActivity: confirming finishes the activity, and
 * cancelling keeps it open.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.utils.CommonDialog;

class QuickOpenCancelCallback implements CommonDialog.ButtonListener {

    final QuickOpenCreditBuyingActivity activity;

    QuickOpenCancelCallback(QuickOpenCreditBuyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
