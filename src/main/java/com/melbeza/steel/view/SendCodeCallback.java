/*
 * Handles the result of an IdentifyCodeDialog's text-code request, and ignores it when the dialog
 * is no longer showing.
 */
package com.melbeza.steel.view;

import android.view.View;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class SendCodeCallback extends ResultCallback<BaseModelIM<String>, String> {
    final IdentifyCodeDialog dialog;

    SendCodeCallback(IdentifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFail(String errorCode, String message) {
        if (dialog.isShowing()) {
            // On failure the countdown stops and the base class handles the error. Both send
            // buttons then return in place of the countdown, so the user can request a code again.
            dialog.countDownTimer.cancel();
            super.onFail(errorCode, message);
            dialog.timeDownView.setVisibility(View.GONE);
            dialog.sendVoiceCodeButton.setVisibility(View.VISIBLE);
            dialog.sendCodeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String message) {
        if (dialog.isShowing()) {
            ToastUtils.showToastOnce(dialog.getContext(), "验证码已发送");
        }
    }
}
