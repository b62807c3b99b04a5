/*
 * Close-icon handler: records a tracking event, then dismisses the sheet directly.
 */
package com.melbeza.steel.im.mine.partner;

import android.view.View;

import com.melbeza.steel.im.tracking.UmengTracker;

class CloseClickListener implements View.OnClickListener {
    final PartnerDialog dialog;

    CloseClickListener(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(final View v) {
        UmengTracker.trackPartnerCloseClick();
        dialog.dismiss();
    }
}
