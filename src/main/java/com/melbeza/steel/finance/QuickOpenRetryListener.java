/*
 * Retry handler for the error view of QuickOpenCreditBuyingActivity: it hides the error view, then
 * requests the credit status again.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.view.ListExceptionView;

class QuickOpenRetryListener implements ListExceptionView.OnRefreshListener {

    final QuickOpenCreditBuyingActivity activity;

    QuickOpenRetryListener(QuickOpenCreditBuyingActivity host) {
        activity = host;
    }

    @Override
    public void onRefresh() {
        activity.errorView.setVisibility(View.GONE);
        activity.requestCreditStatus();
    }
}
