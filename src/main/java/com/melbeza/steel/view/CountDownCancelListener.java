/*
 * Stops the dialog's resend countdown when the dialog is dismissed, so later ticks no longer
 * update its views; a null timer is skipped.
 */
package com.melbeza.steel.view;

import android.content.DialogInterface;

class CountDownCancelListener implements DialogInterface.OnDismissListener {
    final IdentifyCodeDialog dialog;

    CountDownCancelListener(IdentifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.countDownTimer != null) {
            this.dialog.countDownTimer.cancel();
        }
    }
}
