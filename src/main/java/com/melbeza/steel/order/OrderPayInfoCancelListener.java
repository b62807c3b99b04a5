/*
 * When the loading dialog is cancelled, cancels the in-flight pay-info call and closes the page;
 * if no call is held, cancelling leaves the page open.
 */
package com.melbeza.steel.order;

import android.content.DialogInterface;

class OrderPayInfoCancelListener implements DialogInterface.OnCancelListener {

    final OrderPayInfoActivity activity;

    OrderPayInfoCancelListener(OrderPayInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.call != null) {
            activity.call.cancel();
            activity.finish();
        }
    }
}
