/*
 * Toggle listener that records the chosen price type on the owning form: the Close state sets
 * priceType to 1, and any other state sets it to 2.
 */
package com.melbeza.steel.hrd.ordermanager.view;

import android.view.View;

import com.melbeza.steel.libutils.view.SlidingToggleButton;

class SlidingToggleStateListener implements SlidingToggleButton.OnToggleChangeListener {
    final OrderFormView owner;

    SlidingToggleStateListener(OrderFormView owner) {
        this.owner = owner;
    }

    @Override
    public void onToggleChanged(View view, SlidingToggleButton.ToggleState state) {
        if (state == SlidingToggleButton.ToggleState.Close) {
            this.owner.priceType = 1;
        } else {
            this.owner.priceType = 2;
        }
    }
}
