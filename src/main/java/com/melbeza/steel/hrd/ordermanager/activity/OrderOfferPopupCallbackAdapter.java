/*
 * Price dialog listener whose show and dismiss callbacks both do nothing, so attaching it adds no
 * behavior when the dialog opens or closes.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import com.melbeza.steel.areafilter.PriceDialog;

class OrderOfferPopupCallbackAdapter implements PriceDialog.PriceDialogListener {
    final OrderOfferActivityV2 activity;

    OrderOfferPopupCallbackAdapter(OrderOfferActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {

    }
}
