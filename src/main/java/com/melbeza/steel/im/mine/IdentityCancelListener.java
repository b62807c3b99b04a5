package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

/**
 * Cancelling the loading dialog cancels the identity request.
 */
class IdentityCancelListener implements DialogInterface.OnCancelListener {
    final MyIdentityActivity activity;

    IdentityCancelListener(MyIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.identityCall != null) {
            activity.identityCall.cancel();
        }
    }
}
