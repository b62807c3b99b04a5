/*
 * When the loading dialog is cancelled, cancels the request (a null call is skipped) and then
 * finishes the activity, so cancelling leaves the screen entirely.
 */
package com.melbeza.steel.finance;

import android.content.DialogInterface;

import retrofit2.Call;

class SellerQuotaCancelListener implements DialogInterface.OnCancelListener {
    final IncreaseSellerQuotaActivity activity;
    final Call call;

    SellerQuotaCancelListener(IncreaseSellerQuotaActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.call != null) {
            this.call.cancel();
        }

        this.activity.finish();
    }
}
