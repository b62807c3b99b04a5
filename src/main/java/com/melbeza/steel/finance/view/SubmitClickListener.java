/*
 * The commit button records a tracking event and asks the presenter to load the auth form, with
 * VerifyResultCallback updating the failure reason from the result.
 */
package com.melbeza.steel.finance.view;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SubmitClickListener implements View.OnClickListener {
    final BuyerAuthFirstStepFragment owner;

    SubmitClickListener(BuyerAuthFirstStepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("升级为认证买家-确认并提交-点击");
        owner.presenter.loadAuthForm(new VerifyResultCallback(this));
    }
}
