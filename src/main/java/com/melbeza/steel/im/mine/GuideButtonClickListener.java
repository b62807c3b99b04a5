package com.melbeza.steel.im.mine;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.im.mine.helper.PurchaseHelper;
import com.melbeza.steel.im.tracking.UmengTracker;

/**
 * The guide button of the seller identity page runs the purchase action its status asks for, then
 * records the click when the status names an event.
 */
class GuideButtonClickListener implements View.OnClickListener {
    final SellerIdentityFragment fragment;

    GuideButtonClickListener(SellerIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PurchaseHelper.onPurchaseClick(fragment.getActivity(), fragment.statusCode, fragment.identityInfo);
        if (!TextUtils.isEmpty(fragment.trackPoint)) {
            UmengTracker.trackEvent(fragment.trackPoint);
        }
    }
}
