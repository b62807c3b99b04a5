/*
 * Dialog callback for an order view: confirming asks the order view's presenter to retry, while
 * cancelling does nothing.
 */
package com.melbeza.steel.hrd.demandv2.view;

import com.melbeza.steel.libutils.utils.DialogBuilder;

class OrderViewListener implements DialogBuilder.DialogListener {
    final DemandOrderViewV2 orderView;

    OrderViewListener(DemandOrderViewV2 orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onConfirm() {
        orderView.presenter.onRetry();

    }

    @Override
    public void onCancel() {

    }
}
