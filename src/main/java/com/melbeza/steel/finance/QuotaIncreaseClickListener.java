/*
 * On click it records a tracking event and asks the fragment for a quota increase, sending "2"
 * when the identity is "buying" and "1" for anything else, null included.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class QuotaIncreaseClickListener implements View.OnClickListener {

    final CreditQuotaSuccessFragment presenter;

    QuotaIncreaseClickListener(CreditQuotaSuccessFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if ("buying".equals(presenter.identity)) {
            UmengTracker.trackEvent("提高赊购额度_点击");
            presenter.submitIncreaseQuota("2");
        } else {
            UmengTracker.trackEvent("提高赊销额度-点击");
            presenter.submitIncreaseQuota("1");
        }
    }
}
