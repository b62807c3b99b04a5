/*
 * Cancels OrderInvoiceActivity's pending network call when a dialog is cancelled. It also clears
 * currentCall, so later code sees no request in flight; a call that was already cancelled is left
 * as it is.
 */
package com.melbeza.steel.order;

import android.content.DialogInterface;

class OrderInvoiceCancelListener implements DialogInterface.OnCancelListener {
    final OrderInvoiceActivity activity;

    OrderInvoiceCancelListener(OrderInvoiceActivity orderInvoiceActivity) {
        this.activity = orderInvoiceActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.currentCall != null && !activity.currentCall.isCanceled()) {
            activity.currentCall.cancel();
            activity.currentCall = null;
        }
    }
}
