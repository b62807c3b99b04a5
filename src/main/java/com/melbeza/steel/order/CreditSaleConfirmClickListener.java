/*
 * Handles the confirm button of the trade-order provisions dialog: it records a tracking event,
 * dismisses the dialog held by the activity, and then saves the order.
 */
package com.melbeza.steel.order;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class CreditSaleConfirmClickListener implements View.OnClickListener {
    final TradeOrderCreateActivity activity;
    CreditSaleConfirmClickListener(TradeOrderCreateActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        UmengTracker.trackCreditSaleConfirm();
        activity.provisionsDialog.dismiss();
        // Calling equals on the literal keeps a null tradeType from throwing; only "creditSale"
        // saves with true, and every other value saves with false.
        if ("creditSale".equals(activity.tradeType)) {
            activity.saveOrder(true);
        } else {
            activity.saveOrder(false);
        }
    }
}
