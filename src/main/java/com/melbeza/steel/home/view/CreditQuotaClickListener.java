/*
 * Records a credit-quota click with the tracker, then opens the credit sale quota screen from the
 * summary view's context, passing no extras.
 */
package com.melbeza.steel.home.view;

import android.content.Intent;
import android.view.View;

import com.melbeza.steel.finance.MyCreditSaleQuotaActivity;
import com.melbeza.steel.im.tracking.UmengTracker;

class CreditQuotaClickListener implements View.OnClickListener {

    /**
     * Used only to supply the context that starts the activity.
     */
    final SellerSummaryView summaryView;

    CreditQuotaClickListener(SellerSummaryView _summaryView) {
        summaryView = _summaryView;
    }

    @Override
    public void onClick(View view) {
        UmengTracker.trackCreditQuotaClick();
        Intent intent = new Intent(summaryView.getContext(), MyCreditSaleQuotaActivity.class);
        summaryView.getContext().startActivity(intent);
    }

}
