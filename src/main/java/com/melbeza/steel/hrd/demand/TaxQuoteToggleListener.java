/*
 * Adds QUOTE_WITH_TAX to the shared requirement set or removes it, then rewrites the form's
 * requirement string.
 */
package com.melbeza.steel.hrd.demand;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class TaxQuoteToggleListener implements SlidingToggleButton.OnToggleChangeListener {

    final DemandOrderMoreInfoFragment fragment;

    TaxQuoteToggleListener(DemandOrderMoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggleChanged(View view, SlidingToggleButton.ToggleState state) {
        switch (state) {
            case Open:
                DemandOrderMoreInfoFragment.quoteRequirements.add(DemandOrderFieldTypes.EQuoteRequireMent.QUOTE_WITH_TAX);
                break;
            case Close:
                DemandOrderMoreInfoFragment.quoteRequirements.remove(DemandOrderFieldTypes.EQuoteRequireMent.QUOTE_WITH_TAX);
                break;
        }
        // Serializing the whole set keeps the part-quote and freight choices in the string as
        // well.
        fragment.orderForm.setQuoteRequirement(fragment.buildQuoteRequirement());
    }
}
