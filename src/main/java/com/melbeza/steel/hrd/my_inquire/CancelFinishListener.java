/*
 * When the dialog this is attached to is cancelled, the activity's pending request is cancelled
 * and the activity is then closed.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener {
    private final InquireInfoAndQuoteActivity activity;

    CancelFinishListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelRequest();
        activity.finish();
    }
}
