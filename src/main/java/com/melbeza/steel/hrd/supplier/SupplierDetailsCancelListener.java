/*
 * Handles cancelling the details loading dialog. It cancels whichever of the two requests exist,
 * the details request and the is-my-supplier check, and then closes the screen. It finishes the
 * screen even when neither request exists.
 */
package com.melbeza.steel.hrd.supplier;

import android.content.DialogInterface;

class SupplierDetailsCancelListener implements DialogInterface.OnCancelListener {
    final SupplierDetailsActivity supplierDetailsActivity;

    SupplierDetailsCancelListener(SupplierDetailsActivity activity) {
        supplierDetailsActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (supplierDetailsActivity.supplierDetailsCall != null) {
            supplierDetailsActivity.supplierDetailsCall.cancel();
        }
        if (supplierDetailsActivity.isMySupplierCall != null) {
            supplierDetailsActivity.isMySupplierCall.cancel();
        }
        supplierDetailsActivity.finish();
    }
}
