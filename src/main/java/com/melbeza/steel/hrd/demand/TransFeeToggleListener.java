/*
 * Sets the freight requirement from the "quote excludes freight" switch, which runs inverted.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class TransFeeToggleListener implements SlidingToggleButton.OnToggleChangeListener {

    final DemandOrderMoreInfoFragment fragment;

    TransFeeToggleListener(DemandOrderMoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggleChanged(View view, SlidingToggleButton.ToggleState state) {
        switch (state) {
            case Open:
                // Open means freight is excluded, so the requirement is removed; Close adds it
                // back.
                DemandOrderMoreInfoFragment.quoteRequirements.remove(DemandOrderFieldTypes.EQuoteRequireMent.QUOTE_WITH_TRANS_FEE);
                break;
            case Close:
                DemandOrderMoreInfoFragment.quoteRequirements.add(DemandOrderFieldTypes.EQuoteRequireMent.QUOTE_WITH_TRANS_FEE);
                break;
        }
        // The whole set is serialized again, so the tax and part-quote choices stay in the string.
        fragment.orderForm.setQuoteRequirement(fragment.buildQuoteRequirement());
    }
}
