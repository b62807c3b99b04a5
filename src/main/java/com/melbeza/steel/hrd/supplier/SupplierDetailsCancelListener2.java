package com.melbeza.steel.hrd.supplier;

import android.content.DialogInterface;

class SupplierDetailsCancelListener2 implements DialogInterface.OnCancelListener{
    final SupplierDetailsWebActivity activity;

    SupplierDetailsCancelListener2(SupplierDetailsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog closes the whole screen, not just the dialog.
        activity.finish();
    }
}
