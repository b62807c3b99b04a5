package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.finance.MyCreditBuyingQuotaActivity;

/**
 * Opens the credit service screen from the credit-sale guide's "open now" button.
 */
class OrderOfferCreditQuotaClickListener implements View.OnClickListener {
    final OrderOfferActivityV2 activity;

    OrderOfferCreditQuotaClickListener(OrderOfferActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyCreditBuyingQuotaActivity.class));
    }
}
