/*
 * Retry handler for the result list's error view that reloads the results starting from page 1.
 */
package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.view.ListExceptionView;

class ListRetryListener implements ListExceptionView.OnRefreshListener {
    final GrabOrderSearchResultActivity activity;
    ListRetryListener(GrabOrderSearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.requestPage(1);
    }
}
