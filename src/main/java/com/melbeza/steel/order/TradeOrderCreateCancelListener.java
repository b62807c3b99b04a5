/*
 * When the loading dialog is cancelled, cancels the pending trade-order call if it is still live
 * and clears the field, so later checks of pendingCall find no request.
 */
package com.melbeza.steel.order;

import android.content.DialogInterface;

class TradeOrderCreateCancelListener implements DialogInterface.OnCancelListener {
    final TradeOrderCreateActivity activity;
    TradeOrderCreateCancelListener(TradeOrderCreateActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (activity.pendingCall != null && !activity.pendingCall.isCanceled()) {
            activity.pendingCall.cancel();
            activity.pendingCall = null;
        }
    }
}
