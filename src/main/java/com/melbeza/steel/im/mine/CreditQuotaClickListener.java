/*
 * Click handler for the credit quota entry: it records the credit-quota tracking event, then
 * starts MyCreditBuyingQuotaActivity from the activity of the BuyerMineView it was built with.
 */
package com.melbeza.steel.im.mine;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.finance.MyCreditBuyingQuotaActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class CreditQuotaClickListener implements View.OnClickListener {
    final BuyerMineView host;

    CreditQuotaClickListener(BuyerMineView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UmengTracker.trackCreditQuotaClick();
        host.activity.startActivity(
                new Intent(host.activity, MyCreditBuyingQuotaActivity.class));
    }
}
