/*
 * Cancels the given Retrofit call when the dialog this listener is attached to is cancelled; a
 * null call makes cancelling a no-op.
 */
package com.melbeza.steel.finance;

import android.content.DialogInterface;

import retrofit2.Call;

class CallCancelListener implements DialogInterface.OnCancelListener {

    final ApplyIncreaseQuotaFragment fragment;
    final Call call;

    CallCancelListener(ApplyIncreaseQuotaFragment fragment, Call call) {
        this.fragment = fragment;
        this.call = call;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (call != null) {
            call.cancel();
        }
    }
}
