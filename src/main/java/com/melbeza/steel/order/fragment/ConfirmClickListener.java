/*
 * On confirm, it records a tracking event and shows a loading dialog. It copies the coin-deduction
 * state into the request parameters and posts the credit-order delivery with the login key;
 * CreditSendCallback handles the reply.
 */
package com.melbeza.steel.order.fragment;

import android.view.View;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.utils.AccountHelper;

class ConfirmClickListener implements View.OnClickListener {

    final ConfirmSendDialog host;

    ConfirmClickListener(ConfirmSendDialog confirmSendDialog) {
        host = confirmSendDialog;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("赊销订单-提交发货-确认发货-点击");
        host.showLoading("提交中...");
        // Must happen before the call below, because the flag is only read from sendParams when
        // the request is built.
        host.sendParams.setUseDeduct(host.deductEnabled);
        host.imNetService.commitCreditOrderDeliver(ApiEndpoints.CREDIT_CONFIRM_INVOICE_URL, AccountHelper.getInstance(host.getContext()).getLoginKey(), host.sendParams)
                .enqueue(new CreditSendCallback(this));
    }
}
