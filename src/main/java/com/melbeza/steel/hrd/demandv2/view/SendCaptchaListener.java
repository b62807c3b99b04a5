/*
 * Starts a captcha request from CompanySupplementFragment. It applies the same blank and
 * 11-character phone check as registration, then greys out and disables the send button, starts
 * the fragment's countdown timer, stores the phone number in orderForm and calls
 * presenter.setVisible(true).
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.utils.ToastUtils;

class SendCaptchaListener implements View.OnClickListener{
    final CompanySupplementFragment fragment;

    SendCaptchaListener(CompanySupplementFragment companySupplementFragment1) {
        fragment = companySupplementFragment1;
    }

    @Override
    public void onClick(View v) {
        String phoneNumber = fragment.phoneNumberView.getText().toString();
        if (TextUtils.isEmpty(phoneNumber.trim()) || phoneNumber.length() != 11) {
            ToastUtils.showToastOnce(fragment.getContext(), "请输入正确的手机号");
            return;
        }
        fragment.sendCodeView.setBackgroundResource(R.color.textColorDisabled);
        // A disabled button fires no clicks, so repeated taps cannot restart the timer until
        // something enables the button again.
        fragment.sendCodeView.setEnabled(false);
        fragment.countDownTimer.start();
        fragment.orderForm.setContactTel(phoneNumber);
        fragment.presenter.setVisible(true);
    }
}
