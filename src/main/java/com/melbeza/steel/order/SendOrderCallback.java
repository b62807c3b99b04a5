/*
 * Handles the response to the order send submission from the invoice screen. Success dismisses the
 * loading dialog, broadcasts the credit-pay action, shows a toast and finishes the activity. When
 * the response carries info, success also records a tracking event with the invoice id. A request
 * failure with a message shows a failure dialog; a network failure goes to the base class handling
 * unless the activity is going away.
 */
package com.melbeza.steel.order;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.order.model.SendOrderSuccessInfo;

class SendOrderCallback extends ResultCallback<BaseModelIM<SendOrderSuccessInfo>, SendOrderSuccessInfo> {
    final OrderInvoiceActivity activity;

    SendOrderCallback(OrderInvoiceActivity orderInvoiceActivity) {
        this.activity = orderInvoiceActivity;
    }

    @Override
    public void onSuccess(SendOrderSuccessInfo sendOrderSuccessInfo) {
        DialogUtils.dismiss(this.activity.loadingDialog);
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("melbeza.intent.action_credit_pay"));
        ToastUtils.showToastOnce(this.activity, "发货成功");
        this.activity.finish();
        if (sendOrderSuccessInfo != null) {
            // The id is appended to an empty string so the tracker gets it as text.
            UmengTracker.trackInvoiceSubmit("" + sendOrderSuccessInfo.getInvoiceId());
        }
    }

    @Override
    public void onReqFailure(String responseCode, String responseMsg, SendOrderSuccessInfo sendOrderSuccessInfo) {
        DialogUtils.dismiss(this.activity.loadingDialog);
        if (!TextUtils.isEmpty(responseMsg)) {
            onFailDailog(this.activity, "提交失败！", responseMsg, "我知道了", null, null);
        }
    }

    @Override
    public void onFail(String responseCode, SendOrderSuccessInfo sendOrderSuccessInfo) {
        if (!this.activity.isDestroyedOrFinishing()) {
            DialogUtils.dismiss(this.activity.loadingDialog);
            super.onFail(responseCode, sendOrderSuccessInfo);
        }
    }
}
