/*
 * Keeps the transport-fee entry in the activity's static quoteRequirements collection in step with
 * the toggle, then rewrites the form's quote requirement text.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class QuoteWithTransFeeToggleListener implements SlidingToggleButton.OnToggleChangeListener {
    final DemandOrderOtherSettingV2Activity activity;

    QuoteWithTransFeeToggleListener(DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity) {
        this.activity = demandOrderOtherSettingV2Activity;
    }

    @Override
    public void onToggleChanged(View view, SlidingToggleButton.ToggleState toggleState) {
        switch (toggleState) {
            case Open:
                // Open adds only this value and close removes only this value, so the tax entry is
                // left untouched.
                DemandOrderOtherSettingV2Activity.quoteRequirements.add(DemandOrderFieldTypes.EQuoteRequireMent.QUOTE_WITH_TRANS_FEE);
                break;
            case Close:
                DemandOrderOtherSettingV2Activity.quoteRequirements.remove(DemandOrderFieldTypes.EQuoteRequireMent.QUOTE_WITH_TRANS_FEE);
                break;
            default:
                break;
        }
        // The text is built from the whole collection, so the form reflects both toggles' current
        // choices.
        this.activity.form.setQuoteRequirement(this.activity.getQuoteRequirementText());
    }
}
