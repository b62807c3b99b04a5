package com.melbeza.steel.home;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

/** Click callback for the "completed" section; opens the order manager at tab 3. */
class CompletedClickListener implements View.OnClickListener {
    /** The owning widget. */
    final SellerHasOrdeedrWidgtView widget;

    CompletedClickListener(SellerHasOrdeedrWidgtView widget) {
        this.widget = widget;
    }

    /**
     * Tab 3 goes to MyOrderManagerActivity as selected_position, after the tracking event.
     */
    @Override
    public void onClick(View v) {
        UmengTracker.trackCompletedClick();
        widget.openOrderManager(3);
    }
}
