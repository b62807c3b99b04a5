/*
 * Starts a text-code resend: it sets the countdown text prefix, records the click with
 * UmengTracker, and swaps both send buttons for the countdown. It then restarts the countdown and
 * sends the request.
 */
package com.melbeza.steel.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SendCodeClickListener implements View.OnClickListener {
    final IdentifyCodeDialog dialog;

    SendCodeClickListener(IdentifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The prefix must be set before startCountDown, since every tick reads it.
        this.dialog.sendButtonText = "验证码已发送";
        UmengTracker.trackSendCodeClick();
        this.dialog.sendCodeButton.setVisibility(View.GONE);
        this.dialog.sendVoiceCodeButton.setVisibility(View.GONE);
        this.dialog.timeDownView.setVisibility(View.VISIBLE);
        this.dialog.startCountDown();
        //网络请求发送验证码
        this.dialog.requestCode();

    }
}
