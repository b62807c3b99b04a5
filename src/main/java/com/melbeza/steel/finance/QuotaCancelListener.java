/*
 * When the dialog it listens to is cancelled, it cancels the activity's pending request and then
 * finishes the activity.
 */
package com.melbeza.steel.finance;

import android.content.DialogInterface;

class QuotaCancelListener implements DialogInterface.OnCancelListener {
    final MyCreditBuyingQuotaActivity activity;

    QuotaCancelListener(MyCreditBuyingQuotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelRequest();
        activity.finish();
    }
}
