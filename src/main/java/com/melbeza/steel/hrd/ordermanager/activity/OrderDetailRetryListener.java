/*
 * Retry handler for the order detail error view: it shows the loading dialog, then fetches the
 * order info again through fetchOrderInfo().
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.view.ListExceptionView;

class OrderDetailRetryListener implements ListExceptionView.OnRefreshListener {
    final GrabOrderDetailActivityV2 activity;

    OrderDetailRetryListener(GrabOrderDetailActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadingDialog.show();
        activity.fetchOrderInfo();
    }
}
