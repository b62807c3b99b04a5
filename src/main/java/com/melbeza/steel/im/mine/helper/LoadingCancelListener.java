/*
 * Cancels IdentityChecker's pending identity request when its loading dialog is cancelled; the
 * null check covers a cancel that happens before any request was made.
 */
package com.melbeza.steel.im.mine.helper;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final IdentityChecker helper;

    LoadingCancelListener(IdentityChecker helper) {
        this.helper = helper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (helper.call != null) {
            helper.call.cancel();
        }
    }
}
