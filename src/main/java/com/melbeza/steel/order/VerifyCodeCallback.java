/*
 * Handles the response to the credit-pay verification code request. Both outcomes are skipped once
 * the activity is finishing or destroyed.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class VerifyCodeCallback extends ResultCallback<BaseModelIM<String>, String> {
    final CreditPayActivity activity;

    VerifyCodeCallback(CreditPayActivity creditPayActivity) {
        this.activity = creditPayActivity;
    }

    @Override
    public void onSuccess(String s) {
        if (!this.activity.isDestroyedOrFinishing()) {
            ToastUtils.showToastOnce(this.activity, "验证码已发送");
        }
    }

    @Override
    public void onFail(String responseCode, String response) {
        // A failure stops the running countdown, runs the base failure handling, then shows the
        // resend options. Success only shows a sent toast.
        if (!this.activity.isDestroyedOrFinishing()) {
            this.activity.countDownTimer.cancel();
            super.onFail(responseCode, response);
            this.activity.showResendOptions();
        }
    }
}
