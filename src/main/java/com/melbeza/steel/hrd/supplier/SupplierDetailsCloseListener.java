/*
 * Close button of the bottom-sheet dialog on the supplier details screen; it only dismisses the
 * dialog through DialogUtils and leaves the activity running.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;

class SupplierDetailsCloseListener implements View.OnClickListener {
    final SupplierDetailsWebActivity activity;
    final BottomSheetDialog dialog;

    SupplierDetailsCloseListener(SupplierDetailsWebActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(dialog);
    }
}
