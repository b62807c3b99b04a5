/*
 * Cancelling the identity-status dialog cancels activity.identityCall if one exists. The field is
 * not cleared, so it still points at the cancelled call.
 */
package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

class IdentifyCancelListener implements DialogInterface.OnCancelListener {
    final IdentifyStatusActivity activity;

    IdentifyCancelListener(IdentifyStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.identityCall != null){
            activity.identityCall.cancel();
        }
    }
}
