/*
 * Handles taps on the open-now credit entry on the quote detail screen. It records a tracking
 * event and opens the credit buying quota screen.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.finance.MyCreditBuyingQuotaActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class QuotedPriceOpenCreditClickListener implements View.OnClickListener {
    final QuotedPriceActivity activity;

    QuotedPriceOpenCreditClickListener(QuotedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("报价详情-立即开通-点击");
        activity.startActivity(new Intent(activity, MyCreditBuyingQuotaActivity.class));
    }
}
