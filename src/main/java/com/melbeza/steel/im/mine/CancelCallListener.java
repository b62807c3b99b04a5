/*
 * Cancels the Retrofit call it was built with when the dialog is cancelled, so backing out of the
 * dialog abandons that pending request.
 */
package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

import retrofit2.Call;

class CancelCallListener implements DialogInterface.OnCancelListener {
    final ModifyCompanyDisplayNameActivity activity;
    final Call call;

    CancelCallListener(ModifyCompanyDisplayNameActivity activity, Call call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        call.cancel();
    }

}
