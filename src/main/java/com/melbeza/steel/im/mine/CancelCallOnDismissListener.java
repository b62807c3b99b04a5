/*
 * Cancels the held Retrofit call when the dialog it is attached to is dismissed; the isCanceled
 * check means a call that is already cancelled is left alone.
 */
package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

import retrofit2.Call;

class CancelCallOnDismissListener implements DialogInterface.OnDismissListener {
    final Call call;
    final SubmitPartnerCertificateActivity activity;

    CancelCallOnDismissListener(SubmitPartnerCertificateActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!call.isCanceled()) {
            call.cancel();
        }
    }
}
