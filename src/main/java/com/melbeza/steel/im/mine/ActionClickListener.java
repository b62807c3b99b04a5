/*
 * Click handler that passes the buyer fragment's action code and identity info to PurchaseHelper,
 * then logs the fragment's action path as an analytics event.
 */
package com.melbeza.steel.im.mine;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.im.mine.helper.PurchaseHelper;
import com.melbeza.steel.im.tracking.UmengTracker;

class ActionClickListener implements View.OnClickListener {
    final BuyerFragment fragment;

    ActionClickListener(BuyerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PurchaseHelper.onPurchaseClick(fragment.getActivity(), fragment.actionCode, fragment.identityInfo);
        // A null or empty path skips only the tracking; the purchase call above has already run.
        if (!TextUtils.isEmpty(fragment.actionPath)) {
            UmengTracker.trackEvent(fragment.actionPath);
        }
    }
}
