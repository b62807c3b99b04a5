/*
 * When the loading dialog is cancelled, it stops whichever step is pending. cancel(false) lets a
 * running compression finish but skips onPostExecute, so no upload follows. The fields are nulled
 * afterwards.
 */
package com.melbeza.steel.finance;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {

    final Submit3in1CertFragment owner;

    UploadCancelListener(Submit3in1CertFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.compressTask != null) {
            owner.compressTask.cancel(false);
            owner.compressTask = null;
        }
        if (owner.uploadCall != null) {
            owner.uploadCall.cancel();
            owner.uploadCall = null;
        }
    }
}
