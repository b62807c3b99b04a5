package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.libutils.utils.CommonDialog;

/**
 * The daily quote count notice only informs; "continue quoting" closes it and the form stays.
 */
class OrderOfferDialogListener implements CommonDialog.ButtonListener {
    final OrderOfferActivityV2 activity;

    OrderOfferDialogListener(OrderOfferActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
