/*
 * Maps the phone switch to a display type: Open lets sellers see the number after quoting, and
 * Close hides it.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class PhoneDisplayToggleListener implements SlidingToggleButton.OnToggleChangeListener {

    final DemandOrderMoreInfoFragment fragment;

    PhoneDisplayToggleListener(DemandOrderMoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggleChanged(View view, SlidingToggleButton.ToggleState state) {
        switch (state) {
            case Open:
                fragment.phoneDisplayType = DemandOrderFieldTypes.EPhoneDisplayType.CAN_SEE_AFTERQUOTE;
                break;
            case Close:
                fragment.phoneDisplayType = DemandOrderFieldTypes.EPhoneDisplayType.NO_DISPLAY;
                break;
        }
        // The form keeps the type number as a string, and + "" does the conversion.
        fragment.orderForm.setContactDisplay(fragment.phoneDisplayType.getType() + "");
    }
}
