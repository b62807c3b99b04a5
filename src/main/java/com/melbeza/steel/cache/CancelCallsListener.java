/*
 * When the loading dialog is cancelled, cancels each call in the shared list that is non-null and
 * not yet cancelled; every element must be a retrofit Call or the cast fails.
 */
package com.melbeza.steel.cache;

import android.content.DialogInterface;

import java.util.List;

import retrofit2.Call;

final class CancelCallsListener implements DialogInterface.OnCancelListener {
    final List calls;

    CancelCallsListener(List calls) {
        this.calls = calls;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (Object o : calls) {
            Call call = (Call) o;
            if (call != null && ! call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
