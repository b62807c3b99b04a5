/*
 * Dismisses the given bottom sheet on the supplier details screen through the shared dialog
 * helper. The sheet is fixed when the listener is created, so each sheet needs its own listener.
 */
package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;

class DismissSheetClickListener implements View.OnClickListener {
    final SupplierDetailsActivity supplierDetailsActivity;
    final BottomSheetDialog bottomSheet;

    DismissSheetClickListener(SupplierDetailsActivity activity, BottomSheetDialog dlg) {
        supplierDetailsActivity = activity;
        bottomSheet = dlg;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(bottomSheet);
    }
}
