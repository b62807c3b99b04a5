/*
 * Send-code tap: starts the countdown, asks the view to request a code, logs the event and
 * disables the button. SendSmsCodeCallback re-enables the button if the request fails.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SendSmsCodeClickListener implements View.OnClickListener {
    final EditIdentityInfoView view;

    SendSmsCodeClickListener(EditIdentityInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.codeTimer.start();
        view.getCode();
        UmengTracker.trackSendSmsCode();
        view.sendCodeView.setEnabled(false);
    }
}
