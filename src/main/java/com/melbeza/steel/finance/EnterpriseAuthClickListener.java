/*
 * Click handler that starts an identity check from the fragment's activity, then logs an analytics
 * event for the enterprise certification tap.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.im.mine.helper.IdentityChecker;
import com.melbeza.steel.im.tracking.UmengTracker;

class EnterpriseAuthClickListener implements View.OnClickListener {
    final CreditSaleOpenFragment fragment;

    EnterpriseAuthClickListener(CreditSaleOpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity must be non-null here, so the fragment has to be attached when the click
        // arrives.
        new IdentityChecker(fragment.getActivity()).checkIdentity();
        UmengTracker.trackEvent("我的赊销额度-企业三证认证-点击");
    }
}
