/*
 * Result handler for the SMS code request made after a send-code tap. Both paths return early once
 * the host page reports that it is destroyed, so no views are touched after teardown.
 */
package com.melbeza.steel.finance.view;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;
import com.melbeza.steel.libutils.utils.ToastUtils;

class SendSmsCodeCallback extends ResultCallback<BaseModelIM<Object>, Object> {
    final EditIdentityInfoView view;

    SendSmsCodeCallback(EditIdentityInfoView view) {
        this.view = view;
    }

    @Override
    public void onFail(String error, Object data) {
        // super.onFail runs first, before the destroyed check.
        super.onFail(error, data);

        if (view.host.isPageDestroyed()) {
            return;
        }

        // Stops the countdown and re-enables the button with retry text, undoing what the click
        // listener set up.
        view.codeTimer.cancel();

        view.sendCodeView.setEnabled(true);
        view.sendCodeView.setText("重新获取验证码");
    }

    @Override
    public void onSuccess(Object o) {
        if (view.host.isPageDestroyed()) {
            return;
        }

        ToastUtils.showToastOnce(view.getContext(), "验证码已发送");
    }
}
