/*
 * Starts a voice-code request: it records the click, sets the voice countdown prefix, and swaps
 * both send buttons for the countdown. It then restarts the countdown and sends the request, whose
 * call is stored so that dismissing can cancel it.
 */
package com.melbeza.steel.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SendVoiceCodeClickListener implements View.OnClickListener {
    final IdentifyCodeDialog dialog;

    SendVoiceCodeClickListener(IdentifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackSendVoiceCodeClick();
        dialog.sendButtonText = "已发送，请注意接听电话";
        dialog.sendCodeButton.setVisibility(View.GONE);
        dialog.sendVoiceCodeButton.setVisibility(View.GONE);
        dialog.timeDownView.setVisibility(View.VISIBLE);
        dialog.startCountDown();
        //网络请求 发送语音验证码
        dialog.requestVoiceCode();
    }
}
