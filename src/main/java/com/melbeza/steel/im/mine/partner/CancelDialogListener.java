/*
 * When the loading dialog is cancelled, aborts the order held in PartnerDialog.pendingCall if it
 * is still live and clears the field.
 */
package com.melbeza.steel.im.mine.partner;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final PartnerDialog dialog;

    CancelDialogListener(PartnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onCancel(DialogInterface dialog) {
        if (this.dialog.pendingCall != null && !this.dialog.pendingCall.isCanceled()) {
            this.dialog.pendingCall.cancel();
            this.dialog.pendingCall = null;
        }
    }
}
