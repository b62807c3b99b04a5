/*
 * Steel-partner commit handler: records a tracking event, then sends the order through
 * openSteelPartner, which shows the loading dialog.
 */
package com.melbeza.steel.im.mine.partner;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class SubmitClickListener implements View.OnClickListener {
    final PartnerDialog dialog;

    SubmitClickListener(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        UmengTracker.trackPartnerSubmitClick();
        dialog.openSteelPartner();
    }
}
