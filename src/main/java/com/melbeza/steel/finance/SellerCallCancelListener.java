/*
 * When a dialog on the seller quota screen is cancelled, cancels the request it was given; a null
 * call is skipped, and unlike SellerQuotaCancelListener the activity stays open.
 */
package com.melbeza.steel.finance;

import android.content.DialogInterface;

import retrofit2.Call;

class SellerCallCancelListener implements DialogInterface.OnCancelListener {
    final IncreaseSellerQuotaActivity activity;
    final Call call;

    SellerCallCancelListener(IncreaseSellerQuotaActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.call != null) {
            this.call.cancel();
        }

    }
}
