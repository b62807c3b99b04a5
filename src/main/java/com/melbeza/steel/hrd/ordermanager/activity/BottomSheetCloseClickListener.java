/*
 * Click listener for a close control: tapping the view it is set on dismisses the stored bottom
 * sheet through DialogUtils.safeDismiss instead of calling dismiss directly.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;

class BottomSheetCloseClickListener implements View.OnClickListener {
    final GrabOrderDetailActivityV2 owner;
    final BottomSheetDialog sheet;

    BottomSheetCloseClickListener(GrabOrderDetailActivityV2 owner, BottomSheetDialog sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.safeDismiss(sheet);
    }
}
