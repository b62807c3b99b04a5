/*
 * Cancels the dialog's pending voice-code request on dismiss. The request field is set only by
 * requestVoiceCode, so it stays null until that runs.
 */
package com.melbeza.steel.view;

import android.content.DialogInterface;

class DismissCancelCallListener implements DialogInterface.OnDismissListener {
    final IdentifyCodeDialog dialog;

    DismissCancelCallListener(IdentifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.request != null) {
            this.dialog.request.cancel();
        }
    }
}
