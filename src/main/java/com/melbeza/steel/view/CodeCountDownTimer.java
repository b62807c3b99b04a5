/*
 * Drives the resend countdown of an IdentifyCodeDialog. Each tick shows the current send text with
 * the remaining seconds, and finishing swaps the countdown back for both send buttons.
 */
package com.melbeza.steel.view;

import android.os.CountDownTimer;
import android.view.View;

class CodeCountDownTimer extends CountDownTimer {
    final IdentifyCodeDialog dialog;

    CodeCountDownTimer(IdentifyCodeDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        IdentifyCodeDialog identifyCodeDialog = this.dialog;
        // Seconds are rounded down; with 59500 ms left the text shows 59s.
        identifyCodeDialog.timeDownView.setText(identifyCodeDialog.sendButtonText + "(" + (millisUntilFinished / 1000) + "s)");
    }

    @Override
    public void onFinish() {
        this.dialog.timeDownView.setVisibility(View.GONE);
        this.dialog.sendVoiceCodeButton.setVisibility(View.VISIBLE);
        this.dialog.sendCodeButton.setVisibility(View.VISIBLE);
    }
}
