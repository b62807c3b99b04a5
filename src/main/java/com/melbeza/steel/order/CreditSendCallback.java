/*
 * Handles the response to the credit-sale send request from the invoice screen. On success it
 * records a tracking event, dismisses the loading dialog and broadcasts the credit-pay action. It
 * then shows a ConfirmSendDialog bound to the returned model, the original send parameters and the
 * activity's network service. On failure, the response code decides between a fixed failure dialog
 * and the base class handling.
 */
package com.melbeza.steel.order;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.net.SimpleResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.order.fragment.ConfirmSendDialog;
import com.melbeza.steel.order.model.CreditSendParmas;
import com.melbeza.steel.order.model.CreditSendReturnModel;

class CreditSendCallback extends SimpleResultCallback<CreditSendReturnModel> {
    final OrderInvoiceActivity activity;
    final CreditSendParmas params;

    CreditSendCallback(OrderInvoiceActivity orderInvoiceActivity, CreditSendParmas creditSendParmas) {
        this.activity = orderInvoiceActivity;
        this.params = creditSendParmas;
    }

    @Override
    public void onSuccess(CreditSendReturnModel creditSendReturnModel) {
        if (!this.activity.isDestroyedOrFinishing()) {
            UmengTracker.trackCreditSend();
            DialogUtils.dismiss(this.activity.loadingDialog);
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("melbeza.intent.action_credit_pay"));
            // The dialog receives the same params object that built the request, not just the
            // server result.
            ConfirmSendDialog dialog = new ConfirmSendDialog();
            dialog.bindData(creditSendReturnModel, this.params, this.activity.netService);
            dialog.show(this.activity.getSupportFragmentManager(), "invoiceorderTips");
        }
    }

    @Override
    public void onReqFailure(String responseCode, String responseMsg, CreditSendReturnModel creditSendReturnModel) {
        DialogUtils.dismiss(this.activity.loadingDialog);
        // Codes "11" to "14" show the failure dialog with an edit button. Any other code goes to
        // the base class unless it is "99" with a non-empty message, which gets a plain
        // acknowledge dialog. For example, "99" with an empty message, or "50", falls through to
        // super.
        if (TextUtils.equals(responseCode, "11") || TextUtils.equals(responseCode, "12") || TextUtils.equals(responseCode, "13") || TextUtils.equals(responseCode, "14")) {
            onFailDailog(this.activity, "提交失败！", responseMsg, "去修改", null, null);
        } else if (TextUtils.isEmpty(responseMsg) || !TextUtils.equals(responseCode, "99")) {
            super.onReqFailure(responseCode, responseMsg, creditSendReturnModel);
        } else {
            onFailDailog(this.activity, "提交失败！", responseMsg, "我知道了", null, null);
        }
    }

    @Override
    public void onFail(String responseCode, CreditSendReturnModel creditSendReturnModel) {
        if (!this.activity.isDestroyedOrFinishing()) {
            DialogUtils.dismiss(this.activity.loadingDialog);
            super.onFail(responseCode, creditSendReturnModel);
        }
    }
}
