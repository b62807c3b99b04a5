/*
 * Runs when the loading dialog shown by reloadTasks is cancelled. It cancels the pending list
 * request and closes QuotationTaskActivity, so the user is not left on a screen whose load was
 * abandoned.
 */
package com.melbeza.steel.order;

import android.content.DialogInterface;

class QuotationTaskLoadCancelListener implements DialogInterface.OnCancelListener {
    final QuotationTaskActivity activity;

    QuotationTaskLoadCancelListener(QuotationTaskActivity quotationTaskActivity) {
        this.activity = quotationTaskActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelListCall();
        activity.finish();
    }
}
