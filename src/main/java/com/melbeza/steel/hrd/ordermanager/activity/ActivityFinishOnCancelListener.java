/*
 * Dialog cancel listener that finishes the stored activity, so cancelling the dialog it is
 * attached to also closes that screen.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Activity;
import android.content.DialogInterface;

class ActivityFinishOnCancelListener implements DialogInterface.OnCancelListener {
    final GrabOrderDetailActivityV2 owner;
    final Activity activity;

    ActivityFinishOnCancelListener(GrabOrderDetailActivityV2 owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
