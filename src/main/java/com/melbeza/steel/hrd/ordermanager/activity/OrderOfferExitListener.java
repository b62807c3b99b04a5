package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.libutils.utils.CommonDialog;

/**
 * Answers the "save changes?" prompt on leaving the quote form. Confirming leaves without
 * saving anything; cancelling stays on the form.
 */
class OrderOfferExitListener implements CommonDialog.ButtonListener {
    final OrderOfferActivityV2 activity;

    OrderOfferExitListener(OrderOfferActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
