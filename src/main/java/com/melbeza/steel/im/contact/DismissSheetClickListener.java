/*
 * Closes the bottom sheet given at construction through DialogUtils.dismiss whenever the attached
 * view is tapped. Each sheet therefore needs its own listener instance.
 */
package com.melbeza.steel.im.contact;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;

class DismissSheetClickListener implements View.OnClickListener {
    final AddContactActivity activity;
    final BottomSheetDialog sheet;

    DismissSheetClickListener(AddContactActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismiss(sheet);
    }
}
