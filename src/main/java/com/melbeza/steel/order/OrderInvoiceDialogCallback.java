/*
 * Button callback for a dialog on OrderInvoiceActivity. Confirming closes the activity; the cancel
 * button does nothing, so the screen stays open.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.CommonDialog;

class OrderInvoiceDialogCallback implements CommonDialog.ButtonListener {
    final OrderInvoiceActivity activity;

    OrderInvoiceDialogCallback(OrderInvoiceActivity orderInvoiceActivity) {
        this.activity = orderInvoiceActivity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override public void onCancel() {
        // Empty
    }
}
