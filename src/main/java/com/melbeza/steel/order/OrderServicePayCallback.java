package com.melbeza.steel.order;

import com.melbeza.steel.order.loader.ServicePayRequest;
import com.melbeza.steel.order.model.OrderServicePayInfo;

class OrderServicePayCallback implements ServicePayRequest.ServicePayListener {
    final OrderServicePayActivity activity;

    OrderServicePayCallback(OrderServicePayActivity orderServicePayActivity) {
        this.activity = orderServicePayActivity;
    }

    @Override // com.melbeza.steel.order.loader.ServicePayRequest.ServicePayListener
    public void onServicePayInfoLoaded(OrderServicePayInfo orderServicePayInfo) {
        // Assign payInfo first so it is in place when showPayInfo runs.
        this.activity.payInfo = orderServicePayInfo;
        this.activity.showPayInfo();
        // 0 is View.VISIBLE. The content appears only after the pay info has been shown.
        this.activity.contentLayout2.setVisibility(0);
    }

    /**
     * The two failure paths show different error states. Neither path touches contentLayout2.
     */
    @Override // com.melbeza.steel.order.loader.ServicePayRequest.ServicePayListener
    public void onServicePayInfoFail(String str) {
        this.activity.errorView.setVisibility(0);
        this.activity.errorView.showNetError();
    }

    @Override // com.melbeza.steel.order.loader.ServicePayRequest.ServicePayListener
    public void onServicePayInfoRequestFailure(String str, String str2) {
        this.activity.errorView.setVisibility(0);
        this.activity.errorView.showRepError();
    }
}
