/*
 * Handles the result of a voice verification code request for CreditPayActivity. Both callbacks
 * return early once the activity is destroyed, so they never touch a dead screen. A failure stops
 * the countdown and offers resend options. A success shows a toast.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class CreditPayVoiceCodeCallback extends ResultCallback<BaseModelIM<String>, String> {
    final CreditPayActivity activity;

    CreditPayVoiceCodeCallback(CreditPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errCode, String error) {
        // After destruction, the countdown and the resend options are left untouched.
        if (activity.isActivityDestroyed()) {
            return;
        }
        // The countdown is cancelled before the base failure handling and showResendOptions run.
        activity.countDownTimer.cancel();
        super.onFail(errCode, error);
        activity.showResendOptions();
    }

    @Override
    public void onSuccess(String result) {
        if (activity.isActivityDestroyed()) {
            return;
        }
        ToastUtils.showToastOnce(activity, "语音验证码已发送，请注意接听");
    }
}
