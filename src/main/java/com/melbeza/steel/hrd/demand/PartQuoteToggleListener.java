/*
 * Adds QUOTE_PART to the shared requirement set or removes it, then rewrites the form's
 * requirement string.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class PartQuoteToggleListener implements SlidingToggleButton.OnToggleChangeListener {

    final DemandOrderMoreInfoFragment fragment;

    PartQuoteToggleListener(DemandOrderMoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggleChanged(View view, SlidingToggleButton.ToggleState state) {
        switch (state) {
            case Open:
                DemandOrderMoreInfoFragment.quoteRequirements.add(DemandOrderFieldTypes.EQuoteRequireMent.QUOTE_PART);
                break;
            case Close:
                DemandOrderMoreInfoFragment.quoteRequirements.remove(DemandOrderFieldTypes.EQuoteRequireMent.QUOTE_PART);
                break;
        }
        // The whole set is serialized again, so the string also carries the tax and freight
        // choices made by the other switches.
        fragment.orderForm.setQuoteRequirement(fragment.buildQuoteRequirement());
    }
}
