/*
 * When the dialog is cancelled, cancels the Retrofit call passed in. The call must not be null,
 * because it is cancelled without a check.
 */
package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

import retrofit2.Call;

class RefuseInvitationRequestCancelListener implements DialogInterface.OnCancelListener {

    final RefuseInvitationActivity activity;
    final Call call;

    RefuseInvitationRequestCancelListener(RefuseInvitationActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        call.cancel();
    }
}
