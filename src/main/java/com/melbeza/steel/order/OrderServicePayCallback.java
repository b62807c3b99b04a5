/*
 * Receives the outcome of the service pay info request for OrderServicePayActivity. On success the
 * info is stored and shown. On either failure errorView becomes visible, and its state depends on
 * the kind of failure.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.order.loader.ServicePayRequest;
import com.melbeza.steel.order.model.OrderServicePayInfo;

class OrderServicePayCallback implements ServicePayRequest.ServicePayListener {
    final OrderServicePayActivity activity;

    OrderServicePayCallback(OrderServicePayActivity orderServicePayActivity) {
        this.activity = orderServicePayActivity;
    }

    @Override // com.melbeza.steel.order.loader.ServicePayRequest.ServicePayListener
    public void onServicePayInfoLoaded(OrderServicePayInfo orderServicePayInfo) {
        // payInfo is assigned before showPayInfo is called, so the field is already set when that
        // method runs.
        this.activity.payInfo = orderServicePayInfo;
        this.activity.showPayInfo();
        // The content appears only after the pay info has been shown.
        this.activity.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The two failure paths show different error states. Neither path touches contentLayout.
     */
    @Override // com.melbeza.steel.order.loader.ServicePayRequest.ServicePayListener
    public void onServicePayInfoFail(String msg) {
        // msg is not displayed; the view is made visible before its state is set.
        this.activity.errorView.setVisibility(View.VISIBLE);
        this.activity.errorView.showNetError();
    }

    @Override // com.melbeza.steel.order.loader.ServicePayRequest.ServicePayListener
    public void onServicePayInfoRequestFailure(String code, String msg) {
        this.activity.errorView.setVisibility(View.VISIBLE);
        this.activity.errorView.showRepError();
    }
}
