/*
 * Cancels IdentifyCardFragment's submitCall when the dialog is cancelled; submitCall must be
 * non-null by then, and a call that is already cancelled is left alone.
 */
package com.melbeza.steel.finance;

import android.content.DialogInterface;

class RequestCancelListener implements DialogInterface.OnCancelListener {

    final IdentifyCardFragment fragment;

    RequestCancelListener(IdentifyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (!fragment.submitCall.isCanceled()) {
            fragment.submitCall.cancel();
        }
    }
}
