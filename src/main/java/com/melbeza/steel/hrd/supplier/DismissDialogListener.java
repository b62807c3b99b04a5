/*
 * Click handler whose onClick only dismisses the dialog passed to its constructor.
 */
package com.melbeza.steel.hrd.supplier;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final SupplierDetailsActivity activity;
    final Dialog dialog;

    DismissDialogListener(SupplierDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
