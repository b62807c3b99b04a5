/*
 * Cancel handler for QuotedPriceActivity's dialog that stops the detail request and may close the
 * screen.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.DialogInterface;

class QuotedPriceCancelListener implements DialogInterface.OnCancelListener {
    final QuotedPriceActivity activity;

    QuotedPriceCancelListener(QuotedPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelDetailRequest();
        // The request is cancelled every time, but the screen finishes only if requestStarted is
        // set.
        if (activity.requestStarted) {
            activity.finish();
        }
    }
}
