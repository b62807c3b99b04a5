/*
 * Handles a tap on the credit-sale quota item in the seller identity view by recording a tracking
 * event and opening MyCreditSaleQuotaActivity from the owner view's activity.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.finance.MyCreditSaleQuotaActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class CreditLimitClickListener implements View.OnClickListener {
    final SellerIdentityView owner;

    CreditLimitClickListener(SellerIdentityView sellerIdentityView) {
        owner = sellerIdentityView;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackCreditSaleQuotaClick();
        this.owner.activity.startActivity(new Intent(this.owner.activity, MyCreditSaleQuotaActivity.class));
    }
}
