/*
 * Keeps the quote-with-tax entry in the activity's static quoteRequirements collection in step
 * with the toggle. It then rewrites the form's quote requirement text from that collection.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.View;

import com.melbeza.steel.hrd.demand.model.DemandOrderFieldTypes;
import com.melbeza.steel.libutils.view.SlidingToggleButton;

class QuoteWithTaxToggleListener implements SlidingToggleButton.OnToggleChangeListener {
    final DemandOrderOtherSettingV2Activity activity;

    QuoteWithTaxToggleListener(DemandOrderOtherSettingV2Activity demandOrderOtherSettingV2Activity) {
        this.activity = demandOrderOtherSettingV2Activity;
    }

    @Override
    public void onToggleChanged(View view, SlidingToggleButton.ToggleState toggleState) {
        switch (toggleState) {
            case Open:
                // The collection is static, so its contents are shared with the transport-fee
                // toggle and are not tied to one activity instance.
                DemandOrderOtherSettingV2Activity.quoteRequirements.add(DemandOrderFieldTypes.EQuoteRequireMent.QUOTE_WITH_TAX);
                break;
            case Close:
                DemandOrderOtherSettingV2Activity.quoteRequirements.remove(DemandOrderFieldTypes.EQuoteRequireMent.QUOTE_WITH_TAX);
                break;
            default:
                break;
        }
        // The text is rebuilt after every toggle event, including states that change nothing.
        this.activity.form.setQuoteRequirement(this.activity.getQuoteRequirementText());
    }
}
