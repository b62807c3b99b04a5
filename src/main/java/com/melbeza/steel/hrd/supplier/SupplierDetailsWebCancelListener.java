/*
 * Finishes the supplier details activity whenever the dialog this listener is registered on gets
 * cancelled.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.DialogInterface;

class SupplierDetailsWebCancelListener implements DialogInterface.OnCancelListener{
    final SupplierDetailsWebActivity activity;

    SupplierDetailsWebCancelListener(SupplierDetailsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
