/*
 * Submits the code typed into the identify-code dialog as part of confirming receipt of a credit
 * order.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.view.IdentifyCodeDialog;

class ConfirmReceivePasswordListener implements IdentifyCodeDialog.CodeInputListener {
    final OrderInvoiceActivity activity;
    final IdentifyCodeDialog dialog;

    ConfirmReceivePasswordListener(OrderInvoiceActivity orderInvoiceActivity, IdentifyCodeDialog identifyCodeDialog) {
        this.activity = orderInvoiceActivity;
        this.dialog = identifyCodeDialog;
    }

    @Override
    public void onSubmit(String s) {
        this.activity.showProgress(this.activity.getString(R.string.committing));
        // Sends the login key, the order id, the receive quantities joined by the activity and the
        // entered code. The response goes to ConfirmReceiveDialogCallback, which closes this
        // dialog on success.
        this.activity.netService.confirmCreditOrderReceive(ApiEndpoints.RECEIVE_CREDIT_SALE_ORDER_URL, AccountHelper.getInstance(this.activity).getLoginKey(), this.activity.orderId, this.activity.joinReceiveQuantities(), s).enqueue(new ConfirmReceiveDialogCallback(this));
    }
}
