/*
 * Dismiss listener that cancels its Retrofit call when the dialog closes, so a request tied to a
 * dismissed dialog stops; a call that is already cancelled is left alone.
 */
package com.melbeza.steel.im.mine;

import android.content.DialogInterface;

import retrofit2.Call;

class CallCancelOnDismissListener implements DialogInterface.OnDismissListener {
    final BaseCertFragment fragment;
    final Call call;

    CallCancelOnDismissListener(BaseCertFragment fragment, Call call) {
        this.fragment = fragment;
        this.call = call;
    }
    public void onDismiss(DialogInterface dialogInterface) {
        if (!call.isCanceled()) {
            call.cancel();
        }
    }
}
