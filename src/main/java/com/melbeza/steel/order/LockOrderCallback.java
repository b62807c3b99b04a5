/*
 * Handles the lock-order response for LockOrderActivity. On failure it shows the message and
 * dismisses the loading dialog. On success it broadcasts a local credit-pay action, shows a
 * success toast, dismisses the dialog and finishes the screen. Both paths return early once the
 * page is closed, so no UI is touched after that.
 */
package com.melbeza.steel.order;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class LockOrderCallback extends ResultCallback<BaseModelIM<String>, String> {
    final LockOrderActivity activity;

    LockOrderCallback(LockOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message, String detail) {
        if (this.activity.isPageClosed()) {
            return;
        }
        super.onFail(message, detail);
        ToastUtils.showToastOnce(this.activity, message);
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String data) {
        if (this.activity.isPageClosed()) {
            return;
        }
        // LocalBroadcastManager delivers only inside this app, to receivers registered for this
        // action string.
        Intent intent = new Intent("melbeza.intent.action_credit_pay");
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
        ToastUtils.showToastOnce(this.activity, "锁定订单成功");
        this.activity.loadingDialog.dismiss();
        this.activity.finish();
    }
}
