/*
 * Identity-check listener for the buyer path: a received identity goes to the brand-partner check,
 * and a failed request falls back to opening the brand-partner purchase page directly.
 */
package com.melbeza.steel.im.mine.helper;

import android.app.Activity;

import com.melbeza.steel.im.model.IdentityInfo;

final class BuyerIdentityCallback implements IdentityChecker.IdentityCheckListener {
    final Activity activity;

    BuyerIdentityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdentityInfo(IdentityInfo identityInfo) {
        PurchaseHelper.checkBrandPartner(identityInfo, activity);
    }

    @Override
    public void onRequestFailed() {
        PurchaseHelper.openBuyBrandPartner(activity);
    }
}
