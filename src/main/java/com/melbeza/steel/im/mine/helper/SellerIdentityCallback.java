/*
 * Identity-check listener for the seller path: like the buyer version, it sends a received
 * identity to the brand-partner check, but a failed request shows the purchase dialog instead.
 */
package com.melbeza.steel.im.mine.helper;

import android.app.Activity;

import com.melbeza.steel.im.model.IdentityInfo;

final class SellerIdentityCallback implements IdentityChecker.IdentityCheckListener {
    final Activity activity;

    SellerIdentityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdentityInfo(IdentityInfo identityInfo) {
        PurchaseHelper.checkBrandPartner(identityInfo, activity);
    }

    @Override
    public void onRequestFailed() {
        PurchaseHelper.showPurchaseDialog(activity);
    }
}
