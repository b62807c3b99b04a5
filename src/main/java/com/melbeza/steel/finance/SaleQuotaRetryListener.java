/*
 * Retry handler for the exception view: it starts reloading the quota status through the activity,
 * then hides the exception view.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.view.ListExceptionView;

class SaleQuotaRetryListener implements ListExceptionView.OnRefreshListener {
    final MyCreditSaleQuotaActivity activity;

    SaleQuotaRetryListener(MyCreditSaleQuotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadQuotaStatus();
        this.activity.exceptionView.setVisibility(View.GONE);
    }
}
