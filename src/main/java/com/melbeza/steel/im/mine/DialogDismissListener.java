/*
 * Closing the upload dialog cancels IdentifyCertFragment's pending upload task and network call
 * and nulls both fields; cancel(false) lets a running background step finish uninterrupted.
 */
package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final IdentifyCertFragment host;

    DialogDismissListener(IdentifyCertFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (host.uploadTask != null) {
            host.uploadTask.cancel(false);
            host.uploadTask = null;
        }

        if (host.uploadCall != null) {
            host.uploadCall.cancel();
            host.uploadCall = null;
        }
    }
}
