/*
 * Handles the result of a credit pay request for CreditPayActivity: both outcomes dismiss the
 * activity's loading dialog, and success also broadcasts the credit pay action locally and closes
 * the activity.
 */
package com.melbeza.steel.order;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

class CreditPayResultCallback extends ResultCallback<BaseModelIM<String>, String> {
    final CreditPayActivity activity;

    CreditPayResultCallback(CreditPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errCode, String error) {
        // The base class handles the failure first, then the dialog is closed.
        super.onFail(errCode, error);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingDialog.dismiss();
        Intent intent = new Intent("melbeza.intent.action_credit_pay");
        // A LocalBroadcastManager broadcast reaches only receivers registered with
        // LocalBroadcastManager in this app's process.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        // Finishing comes after the broadcast so the broadcast is sent before the screen closes.
        activity.finish();
    }
}
