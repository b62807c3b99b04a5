/*
 * Writes the switch state into the form's overt value: Open gives 0 and Close gives 1.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

import com.melbeza.steel.libutils.view.SlidingToggleButton;

class OvertToggleListener implements SlidingToggleButton.OnToggleChangeListener {

    final DemandOrderMoreInfoFragment fragment;

    OvertToggleListener(DemandOrderMoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggleChanged(View view, SlidingToggleButton.ToggleState state) {
        switch (state) {
            case Open:
                fragment.orderForm.setOvert(0);
                break;
            case Close:
                fragment.orderForm.setOvert(1);
                break;
        }
    }
}
