package com.melbeza.steel.home;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

/** Click callback for the order title; opens the order manager at tab 0. */
class WaitPriceClickListener implements View.OnClickListener {
    /** The owning widget whose {@code openOrderManager(position)} opens the manager. */
    final SellerHasOrdeedrWidgtView widget;

    WaitPriceClickListener(SellerHasOrdeedrWidgtView widget) {
        this.widget = widget;
    }

    /**
     * Tab 0 is sent as the selected_position extra, and tracking fires before the activity starts.
     */
    @Override
    public void onClick(View v) {
        UmengTracker.trackWaitPriceClick();
        widget.openOrderManager(0);
    }
}
