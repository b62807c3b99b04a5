package com.melbeza.steel.order;

import com.melbeza.steel.view.ListExceptionView;

class OrderServicePayRetryListener implements ListExceptionView.OnRefreshListener {
    final OrderServicePayActivity activity;

    OrderServicePayRetryListener(OrderServicePayActivity orderServicePayActivity) {
        this.activity = orderServicePayActivity;
    }

    @Override // com.melbeza.steel.view.ListExceptionView.OnRefreshListener
    public void onRefresh() {
        // 8 is View.GONE. The error view is hidden before refetching, and only a new failure shows
        // it again.
        this.activity.errorView.setVisibility(8);
        this.activity.fetchPayInfo();
    }
}
