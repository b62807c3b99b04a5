package com.melbeza.steel.home.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.finance.MyCreditBuyingQuotaActivity;

/**
 * The "先货后款" tile opens the buyer credit quota page.
 */
class CreditPaymentClickListener implements View.OnClickListener {
    final BuyerSummaryView summaryView;

    CreditPaymentClickListener(BuyerSummaryView summaryView) {
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(View view) {
        summaryView.getContext().startActivity(new Intent(summaryView.getContext(), MyCreditBuyingQuotaActivity.class));
    }
}
