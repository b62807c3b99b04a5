/*
 * Retries the order list page by calling fetchOrderTypes again when the exception view's refresh
 * is triggered.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.view.ListExceptionView;

class OrderListRetryListener implements ListExceptionView.OnRefreshListener{
    final OrderListActivity activity;
    OrderListRetryListener(OrderListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.fetchOrderTypes();
    }
}
