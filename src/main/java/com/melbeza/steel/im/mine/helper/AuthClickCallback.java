/*
 * Result listener for the speed-open request started from the verify dialog's primary button; it
 * keeps that click listener but does nothing on either outcome.
 */
package com.melbeza.steel.im.mine.helper;

import com.melbeza.steel.finance.CreditApplyHelper;

class AuthClickCallback implements CreditApplyHelper.ApplyResultListener {
    final AuthClickListener authClickListener;

    AuthClickCallback(AuthClickListener authClickListener) {
        this.authClickListener = authClickListener;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }
}
