/*
 * Retry handler for the error view that reloads the demand information.
 */
package com.melbeza.steel.hrd.my_inquire;

import com.melbeza.steel.view.ListExceptionView;

class ExceptionRetryListener implements ListExceptionView.OnRefreshListener {
    final InquireInfoAndQuoteActivity activity;

    ExceptionRetryListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadDemandInfo();
    }
}
