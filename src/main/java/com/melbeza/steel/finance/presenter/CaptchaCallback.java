/*
 * Receives the captcha request result; a successful result is ignored and other outcomes are left
 * to the base class.
 */
package com.melbeza.steel.finance.presenter;

import com.melbeza.steel.libutils.net.SimpleResultCallback;

/**
 * 验证码回调
 */

class CaptchaCallback extends SimpleResultCallback<String> {

    final OrdinaryOpenPresenterImpl presenter;

    CaptchaCallback(OrdinaryOpenPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
    }
}
