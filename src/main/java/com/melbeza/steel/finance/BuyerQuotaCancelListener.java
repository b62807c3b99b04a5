/*
 * When the dialog is cancelled, cancels the request it was given; a null call is skipped and the
 * activity is left open.
 */
package com.melbeza.steel.finance;

import android.content.DialogInterface;

import retrofit2.Call;

class BuyerQuotaCancelListener implements DialogInterface.OnCancelListener {
    final IncreaseBuyerQuotaActivity activity;
    final Call call;

    BuyerQuotaCancelListener(IncreaseBuyerQuotaActivity activity, Call call) {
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
