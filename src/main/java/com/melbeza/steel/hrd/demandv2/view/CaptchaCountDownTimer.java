/*
 * Drives the resend button of CompanySupplementFragment during the captcha cooldown. Each tick
 * shows the whole seconds left, using integer division, so 59,999 ms shows 59. At the end it
 * restores the text, the blue background and the enabled state that SendCaptchaListener turned
 * off.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.os.CountDownTimer;

import com.melbeza.steel.R;

class CaptchaCountDownTimer extends CountDownTimer {
    final CompanySupplementFragment fragment;

     CaptchaCountDownTimer(CompanySupplementFragment companySupplementFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = companySupplementFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.sendCodeView.setText((millisUntilFinished / 1000) + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        fragment.sendCodeView.setText("重新发送验证码");
        fragment.sendCodeView.setBackgroundResource(R.color.common_blue);
        fragment.sendCodeView.setEnabled(true);
    }
}
