/*
 * Handles the response to the receipt confirmation submitted from the code-entry dialog. It
 * reaches the invoice activity and that dialog through the listener that created it. Failure
 * handling matches the direct confirmation: dismiss loading, then a dialog or the base class
 * handling. Success also closes the code dialog before broadcasting, toasting and opening the
 * receipt-success screen.
 */
package com.melbeza.steel.order;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;

class ConfirmReceiveDialogCallback extends ResultCallback<BaseModelIM<String>, String> {
    final ConfirmReceivePasswordListener listener;

    ConfirmReceiveDialogCallback(ConfirmReceivePasswordListener confirmReceivePasswordListener) {
        this.listener = confirmReceivePasswordListener;
    }

    @Override
    public void onReqFailure(String responseCode, String responseMsg, String s) {
        // Neither failure path dismisses the code dialog; only success closes it.
        DialogUtils.dismiss(this.listener.activity.loadingDialog);
        if (!TextUtils.isEmpty(responseMsg)) {
            onFailDailog(this.listener.activity, "确认收货失败！", responseMsg, "我知道了", null, null);
        }
    }

    @Override
    public void onFail(String responseCode, String response) {
        if (!this.listener.activity.isDestroyedOrFinishing()) {
            DialogUtils.dismiss(this.listener.activity.loadingDialog);
            super.onFail(responseCode, response);
        }
    }

    @Override
    public void onSuccess(String s) {
        // The guard keeps the dialog and toast work off an activity that is already going away.
        if (!this.listener.activity.isDestroyedOrFinishing()) {
            DialogUtils.dismiss(this.listener.activity.loadingDialog);
            this.listener.dialog.dismiss();
            LocalBroadcastManager.getInstance(this.listener.activity).sendBroadcast(new Intent("melbeza.intent.action_credit_pay"));
            ToastUtils.showToastOnce(this.listener.activity, "确认收货成功！");
            this.listener.activity.openReceiveSuccess();
        }
    }
}
