/*
 * Handles clicks on the two buttons of an AppleAlertView: cancel hides the view, and ok hides it
 * and then calls its okListener.
 */
package com.melbeza.steel.view;

import android.view.View;

import com.melbeza.steel.R;

class AppleAlertClickListener implements View.OnClickListener {
    final AppleAlertView alertView;

    AppleAlertClickListener(AppleAlertView view) {
        this.alertView = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apple_alert_cancel:
                alertView.setVisibility(View.GONE);
                break;
            case R.id.apple_alert_ok:
                // With no okListener set, ok does nothing and the view stays visible; onOk runs
                // only after the view is already GONE.
                if (alertView.okListener != null) {
                    alertView.setVisibility(View.GONE);
                    alertView.okListener.onOk();
                }
                break;
            default:
                break;
        }
    }
}
