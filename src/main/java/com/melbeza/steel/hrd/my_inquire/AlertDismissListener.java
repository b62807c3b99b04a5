/*
 * When the alert's OK button is pressed, asks the activity to publish to the public hall, then
 * hides its alert view.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.view.View;

import com.melbeza.steel.view.AppleAlertView;

class AlertDismissListener implements AppleAlertView.OnOkListener {
    final InquireInfoAndQuoteActivity activity;

    AlertDismissListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.publishToPublicHall();
        activity.alertView.setVisibility(View.GONE);
    }
}
