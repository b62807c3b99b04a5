/*
 * Cancels the host fragment's pending submit call when a dialog is cancelled, skipping a call that
 * is already cancelled.
 */
package com.melbeza.steel.finance;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {

    final IdentifyCardFragment host;

    CancelDialogListener(IdentifyCardFragment host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (!host.submitCall.isCanceled()) {
            host.submitCall.cancel();
        }
    }
}
