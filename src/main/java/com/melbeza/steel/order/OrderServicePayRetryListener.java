package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.view.ListExceptionView;

class OrderServicePayRetryListener implements ListExceptionView.OnRefreshListener {
    final OrderServicePayActivity activity;

    OrderServicePayRetryListener(OrderServicePayActivity orderServicePayActivity) {
        this.activity = orderServicePayActivity;
    }

    @Override // com.melbeza.steel.view.ListExceptionView.OnRefreshListener
    public void onRefresh() {
        // The error view is hidden before refetching, and only a new failure shows it again.
        this.activity.errorView.setVisibility(View.GONE);
        this.activity.fetchPayInfo();
    }
}
