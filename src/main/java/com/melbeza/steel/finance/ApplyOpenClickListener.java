/*
 * Click handler that logs an analytics event and opens the ordinary credit-open screen for the
 * fragment's company, waiting for a result.
 */
package com.melbeza.steel.finance;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class ApplyOpenClickListener implements View.OnClickListener {
    final CreditSaleOpenFragment fragment;

    ApplyOpenClickListener(CreditSaleOpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackEvent("我的赊销额度-申请开通-点击");
        // Reads the fragment's quotaStatus directly, so it must be set before this button can be
        // clicked.
        Intent intent = CreditServiceOrdinaryOpenActivity.newIntent(fragment.getActivity(), fragment.quotaStatus.getCompanyName());
        // Started through the fragment with request code 10001, so the result is delivered to the
        // fragment rather than to its activity.
        fragment.startActivityForResult(intent, 10001);
    }
}
