/*
 * Dialog handler whose confirm continues to showConfirmDialogOrSave. This is the same step
 * AdditionalProvisionsDialogListener takes when its source is not "GoodsOrderSaveInfo". Cancel
 * does nothing.
 */
package com.melbeza.steel.order;

import com.melbeza.steel.libutils.utils.CommonDialog;

class TradeOrderCreateDialogListener implements CommonDialog.ButtonListener {
    final TradeOrderCreateActivity activity;

    TradeOrderCreateDialogListener(TradeOrderCreateActivity tradeOrderCreateActivity) {
        this.activity = tradeOrderCreateActivity;
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onConfirm() {
        this.activity.showConfirmDialogOrSave();
    }

    @Override // com.melbeza.steel.libutils.utils.CommonDialog.ButtonListener
    public void onCancel() {
    }
}
