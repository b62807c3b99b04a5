/*
 * Retry handler for the quota screen's error view: hides that view, then reloads the quota status.
 */
package com.melbeza.steel.finance;

import android.view.View;

import com.melbeza.steel.view.ListExceptionView;

class RetryListener implements ListExceptionView.OnRefreshListener {
    final MyCreditBuyingQuotaActivity activity;

    RetryListener(MyCreditBuyingQuotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Hidden before the reload starts; this listener never shows it again.
        activity.exceptionView.setVisibility(View.GONE);
        activity.loadQuotaStatus();
    }
}
