package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

/**
 * When the certificate screen's dialog is cancelled, this stops any compression task without
 * interrupting it and cancels any pending upload call. It then nulls both fields, so later code
 * treats them as finished.
 */
class CertCancelListener implements DialogInterface.OnCancelListener {
    final SubmitPartnerCertificateActivity activity;

    CertCancelListener(SubmitPartnerCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.compressTask != null){
            activity.compressTask.cancel(false);
            activity.compressTask = null;
        }
        if (activity.uploadCall != null){
            activity.uploadCall.cancel();
            activity.uploadCall = null;
        }
    }
}
