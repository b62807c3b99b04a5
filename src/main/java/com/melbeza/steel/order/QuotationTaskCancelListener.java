/*
 * When the dialog this listener is attached to is cancelled, asks QuotationTaskActivity to cancel
 * its pending receive call.
 */
package com.melbeza.steel.order;

import android.content.DialogInterface;

class QuotationTaskCancelListener implements DialogInterface.OnCancelListener {
    final QuotationTaskActivity activity;

    QuotationTaskCancelListener(QuotationTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.cancelReceiveCall();
    }
}
