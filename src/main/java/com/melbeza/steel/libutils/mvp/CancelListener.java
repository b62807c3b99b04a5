package com.melbeza.steel.libutils.mvp;

import android.content.DialogInterface;

import retrofit2.Call;

/**
 * Cancels the bound request when the dialog is cancelled. A null or already-cancelled call is
 * skipped.
 */
class CancelListener implements DialogInterface.OnCancelListener{

    final BasePresenter presenter;
    final Call call;

    CancelListener(BasePresenter presenter,Call call){
        this.presenter=presenter;
        this.call=call;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
