/*
 * Loads the pay info again through loadPayInfo when the error view's refresh is triggered.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.view.ListExceptionView;

class OrderPayInfoRetryListener implements ListExceptionView.OnRefreshListener{
    final OrderPayInfoActivity activity;

    OrderPayInfoRetryListener(OrderPayInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPayInfo();
    }
}
