package com.melbeza.steel.home;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

/** Click callback that opens the order manager at tab 2. */
class HasOrderedClickListener implements View.OnClickListener {
    /** The owning widget. */
    final SellerHasOrdeedrWidgtView widget;

    HasOrderedClickListener(SellerHasOrdeedrWidgtView widget) {
        this.widget = widget;
    }

    /**
     * Tab 2 goes to MyOrderManagerActivity as selected_position, after the tracking event.
     */
    @Override
    public void onClick(View v) {
        UmengTracker.trackHasOrderedClick();
        widget.openOrderManager(2);
    }
}
