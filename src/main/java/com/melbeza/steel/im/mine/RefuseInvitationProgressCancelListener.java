/*
 * When the progress dialog is cancelled, cancels the Retrofit call given at construction. The call
 * must not be null, because cancel is invoked on it without a check.
 */
package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

import retrofit2.Call;

class RefuseInvitationProgressCancelListener implements DialogInterface.OnCancelListener {

    final RefuseInvitationActivity activity;
    final Call call;

    RefuseInvitationProgressCancelListener(RefuseInvitationActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        call.cancel();
    }
}
