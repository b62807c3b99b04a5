/*
 * Cancels the pending Retrofit call when the user cancels the complaint-reason dialog, so the
 * request is dropped along with the dialog.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.content.DialogInterface;

import retrofit2.Call;

class ComplaintReasonCancelListener implements DialogInterface.OnCancelListener {
    final ComplaintReasonActivity activity;
    final Call call;

    ComplaintReasonCancelListener(ComplaintReasonActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        call.cancel();
    }
}
