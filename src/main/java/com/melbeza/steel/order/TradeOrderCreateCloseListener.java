/*
 * Dialog handler for closing the order creation screen. Confirm finishes TradeOrderCreateActivity
 * without saving anything here, and cancel does nothing, so the form stays as it was.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.CommonDialog;

class TradeOrderCreateCloseListener implements CommonDialog.ButtonListener {
    final TradeOrderCreateActivity activity;

    TradeOrderCreateCloseListener(TradeOrderCreateActivity tradeOrderCreateActivity) {
        this.activity = tradeOrderCreateActivity;
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onConfirm() {
        this.activity.finish();
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onCancel() {
    }
}
