package com.melbeza.steel.home;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

/** Click callback that opens the order manager at tab 1. */
class QuotedPriceClickListener implements View.OnClickListener {
    /** The owning widget. */
    final SellerHasOrdeedrWidgtView widget;

    QuotedPriceClickListener(SellerHasOrdeedrWidgtView widget) {
        this.widget = widget;
    }

    /**
     * Tab 1 goes to MyOrderManagerActivity as selected_position, after the tracking event.
     */
    @Override
    public void onClick(View v) {
        UmengTracker.trackQuotedPriceClick();
        widget.openOrderManager(1);
    }
}
