package com.melbeza.steel.hrd.supplier;

import android.view.View;

import com.google.android.material.bottomsheet.h;
import com.melbeza.steel.libutils.utils.DialogUtils;

class SupplierDetailsCloseListener implements View.OnClickListener {
    final SupplierDetailsWebActivity activity;
    final h dialog;

    SupplierDetailsCloseListener(SupplierDetailsWebActivity activity, h dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This closes only the dialog and leaves the activity open, unlike the cancel listener,
        // which finishes it.
        DialogUtils.dismiss(dialog);
    }
}
