/*
 * Restarts the order search from page 1 when the error view's retry is triggered, resetting
 * currentPage before the load begins.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.view.ListExceptionView;

class MyOrderRetryListener implements ListExceptionView.OnRefreshListener {

    final MyOrderListSearchActivity activity;

    MyOrderRetryListener(MyOrderListSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.currentPage = 1;
        activity.loadPageFromStart(activity.currentPage);
    }
}
