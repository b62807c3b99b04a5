/*
 * Handles the response of the receipt confirmation request sent from the invoice screen. Each
 * outcome dismisses the loading dialog. A request-level failure with a message shows a failure
 * dialog, and a transport failure goes to the base class handling. Success broadcasts the
 * credit-pay action, shows a toast and opens the receipt-success screen.
 */
package com.melbeza.steel.order;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ConfirmReceiveCallback extends ResultCallback<BaseModelIM<String>, String> {
    final OrderInvoiceActivity activity;

    ConfirmReceiveCallback(OrderInvoiceActivity orderInvoiceActivity) {
        this.activity = orderInvoiceActivity;
    }

    @Override
    public void onReqFailure(String responseCode, String responseMsg, String s) {
        DialogUtils.dismiss(this.activity.loadingDialog);
        // With an empty message, nothing is shown beyond dismissing the loading dialog.
        if (!TextUtils.isEmpty(responseMsg)) {
            onFailDailog(this.activity, "确认收货失败！", responseMsg, "我知道了", null, null);
        }
    }

    @Override
    public void onFail(String responseCode, String response) {
        // Skipped when the activity is finishing or destroyed, so no dialog or toast is attached
        // to a dead window.
        if (!this.activity.isDestroyedOrFinishing()) {
            DialogUtils.dismiss(this.activity.loadingDialog);
            super.onFail(responseCode, response);
        }
    }

    @Override
    public void onSuccess(String s) {
        if (!this.activity.isDestroyedOrFinishing()) {
            DialogUtils.dismiss(this.activity.loadingDialog);
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("melbeza.intent.action_credit_pay"));
            ToastUtils.showToastOnce(this.activity, "确认收货成功");
            this.activity.openReceiveSuccess();
        }
    }
}
