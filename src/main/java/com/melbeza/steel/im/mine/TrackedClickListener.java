/*
 * Click handler that passes the fragment's activity, status code and identity to
 * PurchaseHelper.onPurchaseClick, then logs the fragment's tracking point.
 */
package com.melbeza.steel.im.mine;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.mine.helper.PurchaseHelper;

class TrackedClickListener implements View.OnClickListener {
    final SellerIdentityFragment fragment;

    TrackedClickListener(SellerIdentityFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        PurchaseHelper.onPurchaseClick(fragment.getActivity(), fragment.statusCode, fragment.identityInfo);
        // The event is logged only when a tracking point is set; a null or empty value skips it.
        if (!TextUtils.isEmpty(fragment.trackPoint)) {
            UmengTracker.trackEvent(fragment.trackPoint);
        }
    }
}
