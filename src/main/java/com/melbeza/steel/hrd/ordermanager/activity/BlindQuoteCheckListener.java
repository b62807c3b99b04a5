/*
 * Copies the agreement checkbox state into OrderOfferActivityV2's protocolAgreed field, then asks
 * the activity to recompute whether its commit button is enabled.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.widget.CompoundButton;

class BlindQuoteCheckListener implements CompoundButton.OnCheckedChangeListener {

    final OrderOfferActivityV2 activity;

    BlindQuoteCheckListener(OrderOfferActivityV2 orderOfferActivity2) {
        this.activity = orderOfferActivity2;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.protocolAgreed = z;
        this.activity.updateCommitButtonState();
    }
}
