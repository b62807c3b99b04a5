/*
 * When its dialog is cancelled, cancels the pending Retrofit call if one was given, then finishes
 * the IncreaseBuyerQuotaActivity.
 */
package com.melbeza.steel.finance;

import android.content.DialogInterface;

import retrofit2.Call;

class CallCancelListener2 implements DialogInterface.OnCancelListener {
    final IncreaseBuyerQuotaActivity activity;
    final retrofit2.Call call;

    CallCancelListener2(IncreaseBuyerQuotaActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override /* android.content.DialogInterface.OnCancelListener */
    public void onCancel(DialogInterface dialog) {
        // A null call is allowed; the activity is finished either way.
        if (call != null) {
            call.cancel();
        }
        activity.finish();
    }
}
