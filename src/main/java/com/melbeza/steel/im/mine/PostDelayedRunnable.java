/*
 * Runnable that sets RESULT_OK for the caller of the given activity and then finishes it; the
 * result has to be set before finish for the caller to receive it.
 */
package com.melbeza.steel.im.mine;

import android.app.Activity;

class PostDelayedRunnable implements Runnable {
    final SubmitPartnerCertificateActivity activity;

    PostDelayedRunnable(SubmitPartnerCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
