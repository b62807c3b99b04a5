/*
 * Retry handler for the quote detail error view. A refresh sends the quote price detail request
 * again through the activity.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.view.ListExceptionView;

class QuotedPriceRetryListener implements ListExceptionView.OnRefreshListener {
    final QuotedPriceActivity activity;

    QuotedPriceRetryListener(QuotedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.requestQuotePriceDetail();
    }
}
