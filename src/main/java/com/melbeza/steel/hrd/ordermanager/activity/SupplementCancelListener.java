/*
 * Runs when the supplement loading dialog is cancelled, stopping any pending compression task and
 * upload call and clearing both references. cancel(false) lets a running compression finish but
 * keeps AsyncTask from calling onPostExecute, so no upload starts.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.content.DialogInterface;

class SupplementCancelListener implements DialogInterface.OnCancelListener {
    final SupplementActivity activity;

    SupplementCancelListener(SupplementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.uploadTask != null) {
            activity.uploadTask.cancel(false);
            activity.uploadTask = null;
        }
        if (activity.uploadCall != null) {
            activity.uploadCall.cancel();
            activity.uploadCall = null;
        }
    }
}
