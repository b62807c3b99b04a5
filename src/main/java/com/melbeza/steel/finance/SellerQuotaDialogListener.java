/*
 * Button handler for the seller quota dialog: confirm submits the application through the activity
 * and cancel finishes it, as IncreaseBuyerQuotaCallback does on the buyer side.
 */
package com.melbeza.steel.finance;

import com.melbeza.steel.libutils.utils.CommonDialog;

class SellerQuotaDialogListener implements CommonDialog.ButtonListener {
    final IncreaseSellerQuotaActivity activity;

    SellerQuotaDialogListener(IncreaseSellerQuotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.finish();
    }

    @Override
    public void onConfirm() {
        activity.submitApply();

    }
}
