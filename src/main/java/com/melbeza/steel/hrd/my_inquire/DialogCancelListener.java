/*
 * Cancelling the loading dialog clears the owner fragment's loadingDialog reference and cancels
 * its pending request through cancelRequest. It then finishes the host activity, but only when the
 * fragment still has one.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Activity;
import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final InquireListFragment owner;

    DialogCancelListener(InquireListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface di) {
        owner.loadingDialog = null;
        owner.cancelRequest();

        final Activity activity = owner.getActivity();
        if (null != activity) {
            activity.finish();
        }
    }
}
