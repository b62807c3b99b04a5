/*
 * Dialog button handler on the buyer quota screen: confirming submits the application through the
 * activity, and cancelling closes the activity.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.utils.CommonDialog;

class IncreaseBuyerQuotaCallback implements CommonDialog.ButtonListener {
    final IncreaseBuyerQuotaActivity activity;

    IncreaseBuyerQuotaCallback(IncreaseBuyerQuotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        activity.submitApply();

    }
}
